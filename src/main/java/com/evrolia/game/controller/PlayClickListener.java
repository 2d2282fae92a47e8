/*
 * Lets the user draw from the deck on click when the game state allows it.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

/**
 * Click listener.
 */
class PlayClickListener implements View.OnClickListener {

	final GameController controller;

	/**
	 * Constructor.
	 * @param controller GameController.
	 */
	PlayClickListener(GameController controller){
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored during a play, in PreEffect, and in Effect while the field effect is
		// TAKE2 or REST.
		if (controller.playInProgress)
			return;

		if (controller.turnManager.getState() == GameState.PreEffect)
			return;

		if (controller.turnManager.getState() == GameState.Effect
				&& (controller.fieldManager.getEffect() == Effect.TAKE2 || controller.fieldManager.getEffect() == Effect.REST))
			return;

		// Otherwise only UserTurn or Effect starts a draw; switching to Computing first makes
		// repeated clicks fall through, since Computing is neither accepted state.
		if (controller.turnManager.getState() == GameState.UserTurn || controller.turnManager.getState() == GameState.Effect) {
			controller.turnManager.setState(GameState.Computing);
			controller.drawFromDeck();
		}
	}
}
