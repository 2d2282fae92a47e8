package com.evrolia.hezjouj.controller;

class ResumeRunnable2 implements Runnable {
    final GameGplusController controller;

    ResumeRunnable2(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.resetRound();
        controller.onResume();
    }
}
