/*
 * Base of the queued game actions; the queue task calls execute and then removes the action.
 */
package com.evrolia.hezjouj.controller;

abstract class GameAction {
final GameGplusController controller;

	GameAction(GameGplusController controller) {
		this.controller = controller;
	}

	public abstract void execute();
}
