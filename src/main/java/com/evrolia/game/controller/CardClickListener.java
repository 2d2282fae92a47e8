package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

/**
 * A hand card click counts only in UserTurn, or in Effect when the card answers a pending REST or
 * TAKE2.
 */
class CardClickListener implements View.OnClickListener {

    final GameController controller;

    CardClickListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // animation or pre-effect is running
        if (controller.isAnimating() || controller.turnManager.getState() == GameState.PreEffect) {
            return;
        }

        // This listener must be attached only to CardView instances; any other view throws
        // ClassCastException here.
        Card card = ((CardView) v).getCard();

        // if effect is rest but card is not rest while the player is waiting, he's cheating!
        if (controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.REST && card.effect != Effect.REST) {
            return;
        }

        // if effect is take2 but card is not take2 while the player is waiting, he's cheating!
        if (controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.TAKE2 && card.effect != Effect.TAKE2) {
            return;
        }

        // he's cheating!
        if (controller.turnManager.getState() != GameState.UserTurn && controller.turnManager.getState() != GameState.Effect) {
            return;
        }

        // ensure another card is not clicked while processing is not finished
        controller.turnManager.setState(GameState.Computing);

        controller.playCard((CardView) v);
    }
}
