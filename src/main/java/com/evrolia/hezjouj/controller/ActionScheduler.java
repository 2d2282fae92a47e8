/*
 * Posts a new queue-draining task with zero delay, so the draining runs on a later message of the
 * current looper instead of inline.
 */
package com.evrolia.hezjouj.controller;

import android.os.Handler;

class ActionScheduler {
	final GameGplusController controller;

	ActionScheduler(GameGplusController c) {
		controller = c;
	}

	public void schedule() {
		Runnable shuffleRunnable = new ActionQueueTask(this);
		new Handler().postDelayed(shuffleRunnable, 0);
	}
}
