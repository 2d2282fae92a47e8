package com.evrolia.game.controller;

class TurnStartRunnable implements Runnable {
    final GameGplusController controller;

    TurnStartRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        if (controller.userStarts) {
            controller.beginUserTurn();
        } else {
            controller.beginOpponentTurn();
        }
    }
}
