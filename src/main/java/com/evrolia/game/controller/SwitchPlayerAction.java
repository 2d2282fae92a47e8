/*
 * Asks the turn manager to switch the active player; the queue runner executes it at once, since
 * it waits on neither controller flag.
 */
package com.evrolia.game.controller;

import android.util.Log;

/**
 * Switch player action.
 */
class SwitchPlayerAction extends GameAction {

	final GameBluetoothController controller13;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	SwitchPlayerAction(GameBluetoothController controller){
		super(controller);
		this.controller13 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : SwitchPlayer");
		controller13.turnManager.switchPlayer();
	}
}
