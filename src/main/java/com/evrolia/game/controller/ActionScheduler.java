package com.evrolia.game.controller;

import android.os.Handler;

/**
 * Schedules execution of actions in the queue.
 */
class ActionScheduler {

	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	ActionScheduler(GameBluetoothController controller){
		this.controller = controller;
	}

	/**
	 * Schedule execution of actions.
	 */
	public void schedule(){
		// Handler() binds to the calling thread's Looper. A zero delay still defers the run to a
		// later message.
		new Handler().postDelayed(new ActionQueueRunner(this), 0L);
	}
}
