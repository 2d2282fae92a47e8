/*
 * Second stage of the score reveal, started when the card flip animation ends; it holds the same
 * views and values passed along by ScoreAnimationRunnable.
 */
package com.evrolia.hezjouj.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;
import com.evrolia.hezjouj.util.CardAnimations;

class ScoreFlipListener extends AnimationEndListener {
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
	public void onAnimationEnd(Animator animation) {
		AnimatorSet animatorSet = new AnimatorSet();
		// The bonus counts up from 0 with a "+" prefix, so a bonusValue of 15 ends on +15.
		Animator scoreAnim1 = CardAnimations.animateScore(bonusView, 0, bonusValue, "+", true);
		Animator scoreAnim2 = CardAnimations.animateScore(totalView, totalFrom, totalTo, "", false);
		// Sequential play makes the total start only after the bonus has finished: with totalFrom
		// 40 and totalTo 55, the total counts 40 to 55 after the bonus reaches +15.
		animatorSet.playSequentially(scoreAnim1, scoreAnim2);
		animatorSet.start();
	}
}
