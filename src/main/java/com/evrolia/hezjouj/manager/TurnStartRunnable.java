package com.evrolia.hezjouj.manager;

import com.evrolia.game.controller.BaseGameController;

/** Starts the current player's turn through the controller */
class TurnStartRunnable implements Runnable {
    /**
     * Kept so the turn can start later, on whichever thread runs this.
     */
    private final BaseGameController controller;

    TurnStartRunnable(BaseGameController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onPrepare();
    }
}
