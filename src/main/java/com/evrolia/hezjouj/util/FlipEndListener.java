package com.evrolia.hezjouj.util;

import android.view.View;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class FlipEndListener extends EmptyTabListener {
	private final View frontView, backView;
	private final com.a.a.a nextAnimator;

	FlipEndListener(View view1, View view2, com.a.a.a animatorSet2) {
		this.frontView = view1;
		this.backView = view2;
		this.nextAnimator = animatorSet2;
	}

	@Override
	public void b(com.a.a.a animation) {
		this.frontView.setRotationY(0);
		this.backView.setRotationY(0);

		this.frontView.setVisibility(View.INVISIBLE);
		this.backView.setVisibility(View.VISIBLE);

		this.nextAnimator.a();
	}
}
