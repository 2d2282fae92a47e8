/*
 * Ends the current turn by advancing the turn manager; the queue runner keeps it waiting while the
 * controller's playInProgress flag is set.
 */
package com.evrolia.game.controller;

import android.util.Log;

/**
 * End turn action.
 */
class EndTurnAction extends GameAction {

	final GameBluetoothController controller8;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	EndTurnAction(GameBluetoothController controller){
		super(controller);
		this.controller8 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : EndTurn");
		controller8.turnManager.nextTurn();
	}
}
