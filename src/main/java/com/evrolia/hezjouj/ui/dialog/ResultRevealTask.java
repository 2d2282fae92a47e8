/*
 * Hides both chat bubbles left from any earlier showing, enables the yes button, then shows the
 * result dialog, which starts ResultShowListener.
 */
package com.evrolia.hezjouj.ui.dialog;

import android.view.View;

class ResultRevealTask implements Runnable {
    final GameResultDialog resultDialog;

    ResultRevealTask(GameResultDialog gameResultDialog) {
        resultDialog = gameResultDialog;
    }

    public void run() {
        resultDialog.oppoMsgContainer.setVisibility(View.INVISIBLE);
        resultDialog.userMsgContainer.setVisibility(View.INVISIBLE);
        resultDialog.yesButton.setEnabled(true);
        resultDialog.show();
    }

}
