/*
 * Applies a requested state change through the turn manager.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.manager.GameState;

/**
 * Change state action.
 */
class ChangeStateAction extends GameAction {

	final GameBluetoothController controller2;

	GameState state;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	ChangeStateAction(GameBluetoothController controller){
		super(controller);
		this.controller2 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : ChangeGameState");
		// Only a requested UserTurn has an effect: the state becomes UserTurn if the turn manager
		// reports the user's turn, otherwise Computing; any other requested state changes nothing.
		if (state == GameState.UserTurn) {
			controller2.turnManager.setState(controller2.turnManager.isUserTurn() ? GameState.UserTurn : GameState.Computing);
		}
	}
}
