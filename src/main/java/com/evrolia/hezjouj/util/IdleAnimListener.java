/*
 * End listener that keeps the isLast flag it is given and takes no action when the animation ends.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class IdleAnimListener extends AnimationEndListener {
	private final boolean flag;

	IdleAnimListener(boolean isLast) {
		this.flag = isLast;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}
}
