/*
 * Stores and shows the opponent once the players load succeeds; on failure nothing changes.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Players;

class LoadPlayersCallback implements
        ResultCallback<Players.LoadPlayersResult> {
    final GameGplusController controller;

    LoadPlayersCallback(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onResult(Players.LoadPlayersResult loadPlayersResult) {
        if (loadPlayersResult.getStatus().isSuccess()) {
            // Only the first loaded player is taken as the opponent; it is kept on the controller
            // and then displayed.
            controller.opponentPlayer = loadPlayersResult.getPlayers().get(0);
            controller.showOppoPlayer(controller.opponentPlayer);
        }
    }
}
