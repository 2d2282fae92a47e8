/*
 * Handles the result of leaving a turn-based match. It logs the status message, dismisses the
 * result and progress dialogs, and calls leaveGame. These steps happen whatever the status
 * reports.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class LeaveMatchCallback implements
        ResultCallback<TurnBasedMultiplayer.CancelMatchResult> {
    final GameGplusController controller;

    LeaveMatchCallback(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onResult(TurnBasedMultiplayer.CancelMatchResult cancelMatchResult) {
        controller.onMessage("LeaveMatchResult : " + cancelMatchResult.getStatus().getStatusMessage());
        controller.resultDialog.dismiss();
        controller.progressDialog.dismiss();
        // leaveGame runs after both dialogs are dismissed, so neither stays on screen.
        controller.leaveGame();
    }
}
