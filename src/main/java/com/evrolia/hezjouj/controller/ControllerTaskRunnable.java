package com.evrolia.hezjouj.controller;

class ControllerTaskRunnable implements Runnable {
    final GameGplusController controller;

    ControllerTaskRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.rematch = true;
    }
}
