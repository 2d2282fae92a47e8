/*
 * On every show of the result dialog, posts ChatMessageTask to run 1000 ms later on the showing
 * thread's looper.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.content.DialogInterface;
import android.os.Handler;

class ResultShowListener implements DialogInterface.OnShowListener {
    final GameResultDialog resultDialog;

    ResultShowListener(GameResultDialog gameResultDialog) {
        resultDialog = gameResultDialog;
    }

    public void onShow(DialogInterface dialog) {
        new Handler().postDelayed(new ChatMessageTask(this), 1000);
    }

}
