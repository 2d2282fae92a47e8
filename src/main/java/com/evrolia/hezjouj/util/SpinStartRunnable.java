/*
 * Starts the owner's spin set once; SpinAnimator.start posts it after 500 ms.
 */
package com.evrolia.hezjouj.util;

class SpinStartRunnable implements Runnable {
	final SpinAnimator owner;

	SpinStartRunnable(SpinAnimator animator) {
		this.owner = animator;
	}

	@Override
	public void run() {
		this.owner.animatorSet.start();
	}
}
