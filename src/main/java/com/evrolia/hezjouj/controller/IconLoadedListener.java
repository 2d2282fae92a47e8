/*
 * Sets the icon of one leaderboard row when that row's image load ends, and falls back to a
 * bundled default image. Each row gets its own listener holding that row's view.
 */
package com.evrolia.hezjouj.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager.OnImageLoadedListener;

class IconLoadedListener implements OnImageLoadedListener {
	final LeaderboardLoadCallback callback;
	private final View itemView;

	IconLoadedListener(LeaderboardLoadCallback callback, View div) {
		this.callback = callback;
		itemView = div;
	}

	@Override
	public void onImageLoaded(Uri imageUri, Drawable drawable, boolean isRequestedDrawable) {
		// A null drawable means no image was loaded, so the row shows the default picture and
		// never stays blank.
		if (drawable != null) {
			((ImageView) itemView.findViewById(R.id.icon)).setImageDrawable(drawable);
		} else {
			((ImageView) itemView.findViewById(R.id.icon)).setImageResource(R.drawable.oppo);
		}
	}
}
