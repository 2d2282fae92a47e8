package com.evrolia.game.controller;

/**
 * Action to execute during game.
 */
abstract class GameAction {

	/**
	 * If execute throws, ActionQueueRunner leaves the action at the queue head.
	 */
	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	GameAction(GameBluetoothController controller){
		this.controller = controller;
	}

	/**
	 * Execute this action.
	 */
	public abstract void execute();
}
