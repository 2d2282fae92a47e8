package com.evrolia.game.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.widget.TextView;

import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

/**
 * Animates the scores when notified by the flip animation.
 */
class FlipListener extends AnimationEndListener {

	final FlipTask parentTask;

	private final TextView frontText;
	private final int frontValue;
	private final TextView backText;
	private final int backValue;
	private final int turns;

	/**
	 * Constructor.
	 * @param parentTask Parent task.
	 * @param frontText First animated text.
	 * @param frontValue Target value of the first text.
	 * @param backText Second animated text.
	 * @param backValue Start value of the second text.
	 * @param turns Target value of the second text.
	 */
	FlipListener(FlipTask parentTask, TextView frontText, int frontValue, TextView backText, int backValue,
				 int turns){
		this.parentTask = parentTask;
		this.frontText = frontText;
		this.frontValue = frontValue;
		this.backText = backText;
		this.backValue = backValue;
		this.turns = turns;
	}

	/* Plays both score animations together. */
	@Override
	public void onAnimationEnd(Animator animation) {
		// Runs only when the flip animation ends, so the scores move only after the card has
		// turned.
		AnimatorSet animatorSet = new AnimatorSet();
		// playSequentially makes the back score wait for the front one. The front counts from 0 to
		// frontValue with "+", then the back runs from backValue to turns.
		animatorSet.playSequentially(
				CardAnimations.animateScore(frontText, 0, frontValue, "+", true),
				CardAnimations.animateScore(backText, backValue, turns, "", false)
		);
		animatorSet.start();
	}
}
