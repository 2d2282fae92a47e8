package com.evrolia.hezjouj.util;

import android.os.Handler;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class SpinRepeatListener extends EmptyTabListener {
	final SpinAnimator owner;

	SpinRepeatListener(SpinAnimator spinAnimator) {
		this.owner = spinAnimator;
	}

	@Override
	public void b(com.a.a.a animation) {
		if (this.owner.repeat) {
			new Handler().postDelayed(new SpinRepeatRunnable(this), this.owner.delay);
		}
	}
}
