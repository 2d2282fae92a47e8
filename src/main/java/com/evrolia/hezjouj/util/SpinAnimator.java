package com.evrolia.hezjouj.util;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;

public class SpinAnimator {

	com.a.a.e animatorSet;
	int delay;
	boolean repeat;

	public SpinAnimator(Context context, ImageView imageView) {
		final com.a.a.a hideAnimator = com.a.a.c.a(context, R.anim.rotate_anim);
		hideAnimator.a(imageView);

		this.animatorSet = new com.a.a.e();
		this.animatorSet.b(new com.a.a.a[]{hideAnimator});

		this.animatorSet.a(new SpinRepeatListener(this));
	}

	public void start() {
		new Handler().postDelayed(new SpinStartRunnable(this), 500L);
	}

	public void setDelay(int i) {
		this.delay = i;
	}

	public void setRepeat(boolean shouldRepeat) {
		this.repeat = shouldRepeat;
	}
}
