/*
 * Handler with no overrides; built with no arguments, it posts to the constructing thread's
 * looper.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.os.Handler;

class DelayHandler extends Handler {

}
