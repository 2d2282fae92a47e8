package com.evrolia.hezjouj.controller;

import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;
import com.evrolia.hezjouj.util.CardAnimations;

class ScoreFlipListener extends EmptyTabListener {
	final ScoreAnimationRunnable parent;
	private final TextView bonusView;
	private final int bonusValue;
	private final TextView totalView;
	private final int totalFrom, totalTo;

	ScoreFlipListener(ScoreAnimationRunnable parent, TextView bonusView, int bonusValue, TextView totalView, int totalFrom, int totalTo) {
		this.parent = parent;
		this.bonusView = bonusView;
		this.bonusValue = bonusValue;
		this.totalView = totalView;
		this.totalFrom = totalFrom;
		this.totalTo = totalTo;
	}

	@Override
	public void b(com.a.a.a animation) {
		com.a.a.e animatorSet = new com.a.a.e();
		com.a.a.a scoreAnim1 = CardAnimations.animateScore(bonusView, 0, bonusValue, "+", true);
		com.a.a.a scoreAnim2 = CardAnimations.animateScore(totalView, totalFrom, totalTo, "", false);
		animatorSet.b(scoreAnim1, scoreAnim2);
		animatorSet.a();
	}
}
