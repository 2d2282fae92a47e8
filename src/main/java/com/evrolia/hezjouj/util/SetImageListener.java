/*
 * Sets the image view to the given resource id when the animation ends. dealCard attaches it to
 * the first flip half so the card face replaces the back mid-flip.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;
import android.widget.ImageView;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class SetImageListener extends AnimationEndListener {

	private final ImageView imageView;
	private final int id;

	SetImageListener(ImageView imageView, int id) {
		this.imageView = imageView;
		this.id = id;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.imageView.setImageResource(this.id);
	}
}
