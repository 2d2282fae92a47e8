/*
 * Makes the controller check whose turn it is when run.
 */
package com.evrolia.game.controller;

class ControllerStartRunnable implements Runnable {
	final GameBluetoothController controller;

	ControllerStartRunnable(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.checkTurn();
	} 
	
}
