// Stands in for Play services' ImageManager: no network, so every load answers without an image
// (the callers then show their default avatar).
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.api.PendingResult;

public class ImageManager {
	public static ImageManager create(Context context) {
		return new ImageManager();
	}

	public void loadImage(OnImageLoadedListener listener, Uri uri) {
		// Always a null drawable, never the image.
		PendingResult.post(() -> listener.onImageLoaded(uri, null, false));
	}

	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}
}
