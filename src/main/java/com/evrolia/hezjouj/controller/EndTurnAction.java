/*
 * Queued action that advances the turn manager to the next turn; the queue holds it while a play
 * is in progress.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

class EndTurnAction extends GameAction {
final GameGplusController controller;

	EndTurnAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : EndTurn");
		controller.turnManager.nextTurn();
	}
}
