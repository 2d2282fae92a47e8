/*
 * Asks the controller to send the player's version as a turn-based match update. It attaches
 * SendVersionCallback so the returned pending result is reported when it completes.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class SendVersionRunnable implements Runnable {

    final GameGplusController controller;

    SendVersionRunnable(GameGplusController controller) {
        this.controller = controller;
    }

    // send player's version
    @Override
    public void run() {
        PendingResult<TurnBasedMultiplayer.UpdateMatchResult> result = controller.sendVersion();
        result.setResultCallback(new SendVersionCallback(SendVersionRunnable.this));
    }
}
