/*
 * Queued action that resyncs the turn manager's state.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.manager.GameState;

class ChangeGameStateAction extends GameAction {
final GameGplusController controller;
	GameState state;

	ChangeGameStateAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : ChangeGameState");
		// Only a target of UserTurn has any effect: the state becomes UserTurn or Computing,
		// depending on isUserTurn().
		if (state == GameState.UserTurn) {
			controller.turnManager.setState(controller.turnManager.isUserTurn() ? GameState.UserTurn : GameState.Computing);
		}
	}
}
