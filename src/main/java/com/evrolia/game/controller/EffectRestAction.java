/*
 * Applies the rest effect: the turn manager enters the Effect state, advances the turn, and then
 * records REST in the play history. The queue runner holds it back while a play is in progress.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

/**
 * Effect rest action.
 */
class EffectRestAction extends GameAction {

	final GameBluetoothController controller6;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	EffectRestAction(GameBluetoothController controller){
		super(controller);
		this.controller6 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : EffectRest");
		controller6.turnManager.setState(GameState.Effect);
		controller6.turnManager.nextTurn();
		controller6.turnManager.getPlayHistory().setEffect(Effect.REST);
	}
}
