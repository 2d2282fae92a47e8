/*
 * Restarts the owning SpinAnimator's set, reached through the listener, to begin the next spin.
 */
package com.evrolia.hezjouj.util;

class SpinRepeatRunnable implements Runnable {
	final SpinRepeatListener listener;

	SpinRepeatRunnable(SpinRepeatListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.owner.animatorSet.start();
	}
}
