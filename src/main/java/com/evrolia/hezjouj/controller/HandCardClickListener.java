/*
 * Sends a tap on a hand card straight to playUserCard in UserTurn or Effect, skipping the effect
 * checks of the other card click listeners.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

class HandCardClickListener implements View.OnClickListener {
    final GameGplusController controller;

    HandCardClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        if (controller.turnManager.getState() == GameState.UserTurn
                || controller.turnManager.getState() == GameState.Effect) {
            // Setting Computing first blocks repeat taps until the state moves on.
            controller.turnManager.setState(GameState.Computing);
            controller.playUserCard((CardView) v);
        }
    }
}
