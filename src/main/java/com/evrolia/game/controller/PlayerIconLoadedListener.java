/*
 * Receives an asynchronously loaded leaderboard avatar and sets it on the row's icon view. When
 * the loaded drawable is null, the bundled opponent icon is shown instead.
 */
package com.evrolia.game.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

class PlayerIconLoadedListener implements ImageManager.OnImageLoadedListener {

    final LoadScoresCallback callback;
    private final View view;

    PlayerIconLoadedListener(LoadScoresCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onImageLoaded(Uri imageUri, Drawable imgDrawable, boolean isRequestedDrawable) {
        if (imgDrawable != null) {
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(imgDrawable);
        } else {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.oppo);
        }
    }
}
