/*
 * Dialog click listener that does nothing; showAlert uses it for its OK button.
 */
package com.evrolia.hezjouj.util;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //NOP
    }
}
