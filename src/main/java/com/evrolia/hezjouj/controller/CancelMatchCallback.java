/*
 * Handles the result of cancelling a turn-based match after the player-selection countdown in
 * SelectPlayerTimer runs out. It logs the returned status message, shows a status text and puts
 * the selection screen back in its idle state.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.util.ImageUtils;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class CancelMatchCallback implements
        ResultCallback<TurnBasedMultiplayer.CancelMatchResult> {
    /**
     * The timer is kept only to reach its controller, whose views this callback updates.
     */
    final SelectPlayerTimer parent;

    CancelMatchCallback(SelectPlayerTimer pParent) {
        parent = pParent;
    }

    @Override
    public void onResult(TurnBasedMultiplayer.CancelMatchResult cancelMatchResult) {
        parent.controller.onMessage("CancelMatchResult : " + cancelMatchResult.getStatus().getStatusMessage());
        parent.controller.statusText.setText("L'adversaire ne veut pas jouer !!");
        // Both match buttons come back and the progress bar goes away, so the user can start
        // another search.
        ImageUtils.show(parent.controller.vsFriendsButton, parent.controller.vsAutomatchButton);
        ImageUtils.hide(parent.controller.progressBar);
    }
}
