/*
 * Queued action for the take-two effect. It raises the pending draw count, switches to the Effect
 * state, advances the turn and records TAKE2 in the play history.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

class EffectTake2Action extends GameAction {
final GameGplusController controller;

	EffectTake2Action(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : EffectTake2");
		// The count is added to rather than set, so two take-two effects in a row stack: 0 becomes
		// 2, then 4.
		controller.turnManager.pendingDrawCount += 2;
		controller.turnManager.setState(GameState.Effect);
		controller.turnManager.nextTurn();
		controller.turnManager.getPlayHistory().setEffect(Effect.TAKE2);
	}
}
