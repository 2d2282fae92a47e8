/*
 * When a spin ends and the owner's repeat flag is set, posts a SpinRepeatRunnable after the
 * owner's delay. Clearing repeat stops the cycle after the current run.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;
import android.os.Handler;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class SpinRepeatListener extends AnimationEndListener {
	final SpinAnimator owner;

	SpinRepeatListener(SpinAnimator spinAnimator) {
		this.owner = spinAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (this.owner.repeat) {
			new Handler().postDelayed(new SpinRepeatRunnable(this), this.owner.delay);
		}
	}
}
