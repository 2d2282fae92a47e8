/*
 * Starts the game through initializeGameOld when the controller flags a version mismatch, and
 * otherwise through initializeGame.
 */
package com.evrolia.hezjouj.controller;

class TurnStartRunnable implements Runnable {
    final GameGplusController controller;

    TurnStartRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        if (controller.versionMismatch) {
            controller.initializeGameOld();
        } else {
            controller.initializeGame();
        }
    }
}
