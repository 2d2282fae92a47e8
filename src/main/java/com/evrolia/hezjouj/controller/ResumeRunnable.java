package com.evrolia.hezjouj.controller;

class ResumeRunnable implements Runnable {

    final GameGplusController controller;

    ResumeRunnable(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetRound();
        controller.sendAcceptInvitation();
        controller.onResume();
    }
}
