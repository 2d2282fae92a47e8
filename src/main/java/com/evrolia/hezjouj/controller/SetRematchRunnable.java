/*
 * Sets the controller's shared rematch flag to true when run; this runnable never clears it.
 */
package com.evrolia.hezjouj.controller;

class SetRematchRunnable implements Runnable {
    final GameGplusController controller;

    SetRematchRunnable(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void run() {
        controller.rematch = true;
    }
}
