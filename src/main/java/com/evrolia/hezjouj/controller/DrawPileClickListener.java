/*
 * Draws from the deck when the pile is tapped, but only in UserTurn or Effect.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

class DrawPileClickListener implements View.OnClickListener {
    final GameGplusController controller;

    DrawPileClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        if (controller.turnManager.getState() == GameState.BluetoothComputing ||
            controller.turnManager.getState() == GameState.PreEffect) {
            return;
        }
        // While a TAKE2 or REST effect is pending, the pile is disabled, so the user can only
        // answer with a matching card.
        if (controller.turnManager.getState() == GameState.Effect
                && (controller.fieldManager.getEffect() == Effect.TAKE2
                || controller.fieldManager.getEffect() == Effect.REST)) {
            return;
        }
        // The card-play end listeners reset playInProgress, so a draw waits until a played card
        // has landed.
        if (controller.playInProgress) {
            return;
        }

        if (controller.turnManager.getState() == GameState.UserTurn
                || controller.turnManager.getState() == GameState.Effect) {
            controller.drawFromDeck();
        }
    }
}
