/*
 * Runs the controller's resetRound and then its onResume, in that order, so the resumed screen
 * starts from a fresh round.
 */
package com.evrolia.hezjouj.controller;

class InvitationAcceptedRunnable implements Runnable {
    final GameGplusController controller;

    InvitationAcceptedRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.resetRound();
        controller.onResume();
    }
}
