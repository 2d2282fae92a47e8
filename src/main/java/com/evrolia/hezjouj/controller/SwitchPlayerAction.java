/*
 * Queued action that has the turn manager switch the current player; the queue runs it without
 * waiting on plays or draws.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

class SwitchPlayerAction extends GameAction {
final GameGplusController controller;

	SwitchPlayerAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : SwitchPlayer");
		controller.turnManager.switchPlayer();
	}
}
