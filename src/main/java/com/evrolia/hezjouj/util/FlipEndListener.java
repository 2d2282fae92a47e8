/*
 * After the first flip half ends, it resets both views' Y rotation to 0, hides the front view,
 * shows the back view and starts the second half. The two halves therefore play as one flip that
 * swaps which view is visible.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class FlipEndListener extends AnimationEndListener {
	private final View frontView, backView;
	private final Animator nextAnimator;

	FlipEndListener(View view1, View view2, Animator animatorSet2) {
		this.frontView = view1;
		this.backView = view2;
		this.nextAnimator = animatorSet2;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.frontView.setRotationY(0);
		this.backView.setRotationY(0);

		this.frontView.setVisibility(View.INVISIBLE);
		this.backView.setVisibility(View.VISIBLE);

		this.nextAnimator.start();
	}
}
