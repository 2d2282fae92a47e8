package com.evrolia.game.controller;

class ControllerTaskRunnable implements Runnable {
    final GameGplusController controller;

    ControllerTaskRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.startGame();
    }
}
