/*
 * Runs an inflated rotation on an image view and can replay it. start schedules the first run
 * after 500 ms. While repeat is true, SpinRepeatListener schedules each next run after delay
 * milliseconds. Both fields are read at each end.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;

public class SpinAnimator {

	AnimatorSet animatorSet;
	int delay;
	boolean repeat;

	public SpinAnimator(Context context, ImageView imageView) {
		final Animator hideAnimator = AnimatorInflater.loadAnimator(context, R.anim.rotate_anim);
		hideAnimator.setTarget(imageView);

		this.animatorSet = new AnimatorSet();
		this.animatorSet.playSequentially(hideAnimator);

		this.animatorSet.addListener(new SpinRepeatListener(this));
	}

	public void start() {
		// new Handler() binds to the calling thread's looper, so start must run on a thread that
		// has one.
		new Handler().postDelayed(new SpinStartRunnable(this), 500L);
	}

	public void setDelay(int i) {
		this.delay = i;
	}

	public void setRepeat(boolean shouldRepeat) {
		this.repeat = shouldRepeat;
	}
}
