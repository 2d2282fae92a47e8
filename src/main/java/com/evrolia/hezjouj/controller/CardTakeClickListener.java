/*
 * Screens taps on a card view much as CardPlayClickListener does, with two differences: it also
 * drops taps while the controller is drawing a card, and it does not check BluetoothComputing or
 * PreEffect. A tap that passes, in UserTurn or Effect, sets the state to Computing and hands the
 * card view to playUserCard.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

class CardTakeClickListener implements View.OnClickListener {
    final GameGplusController controller;

    CardTakeClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        Card card = ((CardView) v).getCard();

        if (controller.turnManager.getState() == GameState.Effect
                && controller.fieldManager.getEffect() == Effect.REST
                && card.effect != Effect.REST) {
            // you must play a rest card
            return;
        }

        if (controller.turnManager.getState() == GameState.Effect
                && controller.fieldManager.getEffect() == Effect.TAKE2
                && card.effect != Effect.TAKE2) {
            // you must play a take 2 card
            return;
        }

        // The draw-end listeners clear drawingCard once the drawn card is shown, so a play waits
        // for the draw animation.
        if (controller.drawingCard) {
            return;
        }

        if (controller.turnManager.getState() == GameState.UserTurn
                || controller.turnManager.getState() == GameState.Effect) {
            controller.turnManager.setState(GameState.Computing);
            controller.playUserCard((CardView) v);
        }
    }
}
