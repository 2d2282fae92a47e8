package com.evrolia.hezjouj.util;

import android.widget.ImageView;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class SetImageListener extends EmptyTabListener {

	private final ImageView imageView;
	private final int id;

	SetImageListener(ImageView imageView, int id) {
		this.imageView = imageView;
		this.id = id;
	}

	@Override
	public void b(com.a.a.a animation) {
		this.imageView.setImageResource(this.id);
	}
}
