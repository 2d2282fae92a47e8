/*
 * Accepts a pending invitation: it clears the round, sends the acceptance, then runs the
 * controller's onResume again.
 */
package com.evrolia.hezjouj.controller;

class AcceptInvitationRunnable implements Runnable {

    final GameGplusController controller;

    AcceptInvitationRunnable(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetRound();
        controller.sendAcceptInvitation();
        controller.onResume();
    }
}
