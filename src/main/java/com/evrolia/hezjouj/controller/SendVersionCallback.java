/*
 * Reports the outcome of sending the player's version in a turn-based match update. The generic
 * result is cast to UpdateMatchResult, and its status message is passed to the controller's
 * onMessage as a labelled string.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class SendVersionCallback implements ResultCallback {

    final SendVersionRunnable parent;

    SendVersionCallback(SendVersionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Result result) {
        onUpdateResult((TurnBasedMultiplayer.UpdateMatchResult) result);
    }

    public void onUpdateResult(TurnBasedMultiplayer.UpdateMatchResult finishResult) {
        parent.controller.onMessage("SendVersion Result : " + finishResult.getStatus().getStatusMessage());
    }
}
