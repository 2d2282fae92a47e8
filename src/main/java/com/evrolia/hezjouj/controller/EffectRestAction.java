/*
 * Queued action for the rest effect. It puts the turn manager into the Effect state, advances the
 * turn, and records REST as the effect in the play history.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

class EffectRestAction extends GameAction {
final GameGplusController controller;

	EffectRestAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : EffectRest");
		controller.turnManager.setState(GameState.Effect);
		controller.turnManager.nextTurn();
		controller.turnManager.getPlayHistory().setEffect(Effect.REST);
	}
}
