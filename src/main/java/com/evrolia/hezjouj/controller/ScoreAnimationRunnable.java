/*
 * Starts the score reveal by flipping the given card view. When the flip ends, ScoreFlipListener
 * counts the bonus up from zero and then moves the total from its old value to its new one. The
 * runnable only carries the views and numbers for that listener, so it can be posted to run later.
 */
package com.evrolia.hezjouj.controller;

import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.FlipView;

class ScoreAnimationRunnable implements Runnable {
	final GameGplusController controller;
	private final FlipView flipView;
	private final TextView bonusView;
	private final int bonusValue;
	private final TextView totalView;
	private final int totalFrom, totalTo;

	ScoreAnimationRunnable(GameGplusController controller, FlipView flipView, TextView bonusView, int bonusValue, TextView totalView, int totalFrom, int totalTo) {
		this.controller = controller;
		this.flipView = flipView;
		this.bonusView = bonusView;
		this.bonusValue = bonusValue;
		this.totalView = totalView;
		this.totalFrom = totalFrom;
		this.totalTo = totalTo;
	}

	@Override
	public void run() {
		flipView.flip(false).addListener(new ScoreFlipListener(this, bonusView, bonusValue, totalView, totalFrom, totalTo));
	}
}
