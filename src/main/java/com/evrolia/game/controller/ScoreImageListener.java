/*
 * Fills the icon of one leaderboard row once its picture has loaded.
 */
package com.evrolia.game.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

/**
 * Loads the player's image.
 */
class ScoreImageListener implements ImageManager.OnImageLoadedListener {

	final ScoreListCallback scoreCallback;

	/**
	 * Row whose icon view is set; each listener is tied to the single row built for it by
	 * ScoreListCallback.
	 */
	private final View itemView;

	/**
	 * Constructor.
	 * @param scoreCallback ScoreListCallback.
	 * @param itemView Item view.
	 */
	ScoreImageListener(ScoreListCallback scoreCallback, View itemView){
		this.scoreCallback = scoreCallback;
		this.itemView = itemView;
	}

	@Override
	public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
		// A null drawable falls back to the bundled oppo image, so the row still gets an icon.
		if (drawable != null) {
			((ImageView) itemView.findViewById(R.id.icon)).setImageDrawable(drawable);
		} else {
			((ImageView) itemView.findViewById(R.id.icon)).setImageResource(R.drawable.oppo);
		}
	}
}
