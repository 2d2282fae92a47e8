package com.evrolia.game.controller;

class ResumeRunnable implements Runnable {

    final GameGplusController controller;

    ResumeRunnable(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetGame();
        controller.initGame();
        controller.onResume();
    }
}
