/*
 * On each animator frame, sets the label to the prefix followed by the animated value's string
 * form, so animateScore shows values such as "Points 7".
 */
package com.evrolia.hezjouj.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

class ScoreTextUpdater implements ValueAnimator.AnimatorUpdateListener {
	private final TextView label;
	private final String prefix;

	ScoreTextUpdater(TextView lblScore, String prefix) {
		this.label = lblScore;
		this.prefix = prefix;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		this.label.setText(this.prefix + animation.getAnimatedValue());
	}
}
