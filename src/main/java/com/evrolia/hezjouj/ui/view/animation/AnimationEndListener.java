package com.evrolia.hezjouj.ui.view.animation;

import android.animation.Animator;

// Leaves the start, cancel and repeat callbacks empty so subclasses only implement onAnimationEnd
public abstract class AnimationEndListener implements Animator.AnimatorListener {
	/**
	 * The class stays abstract so subclasses must still supply onAnimationEnd.
	 */
	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}
}
