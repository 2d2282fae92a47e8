/*
 * Applies the take-two effect; the queue runner executes it only when no play is in progress.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

/**
 * Effect take 2 action.
 */
class EffectTake2Action extends GameAction {

	final GameBluetoothController controller7;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	EffectTake2Action(GameBluetoothController controller){
		super(controller);
		this.controller7 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : EffectTake2");
		// Adds to the pending draw count rather than setting it, so effects accumulate: a count of
		// 2 becomes 4.
		controller7.turnManager.pendingDrawCount += 2;
		// The state becomes Effect before the turn advances, then TAKE2 is recorded in the play
		// history.
		controller7.turnManager.setState(GameState.Effect);
		controller7.turnManager.nextTurn();
		controller7.turnManager.getPlayHistory().setEffect(Effect.TAKE2);
	}
}
