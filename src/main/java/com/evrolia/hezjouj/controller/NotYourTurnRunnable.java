/*
 * Puts the screen into a waiting state when it is not the user's turn. The result dialog closes, a
 * status message and the progress dialog appear, the round resets and onResume runs.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.R;

class NotYourTurnRunnable implements Runnable {
    final GameGplusController controller;

    NotYourTurnRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.resultDialog.dismiss();
        controller.statusText.setText(R.string.c_est_pas_encore_ton_tour_);
        controller.progressDialog.show();
        controller.resetRound();
        controller.onResume();
    }
}
