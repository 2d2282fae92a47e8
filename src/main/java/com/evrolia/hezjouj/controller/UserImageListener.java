/*
 * Puts the loaded user avatar on the game screen, the result dialog and the progress dialog.
 * Unlike OpponentImageListener, it has no null check or default image, so a null drawable clears
 * all three images.
 */
package com.evrolia.hezjouj.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

class UserImageListener implements
        ImageManager.OnImageLoadedListener {
    final GameGplusController controller;

    UserImageListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
        // Put the image onto the screen now that it is loaded.
        controller.userAvatar.setImageDrawable(drawable);
        controller.resultDialog.getUserIcon().setImageDrawable(drawable);
        ((ImageView) controller.progressDialog.findViewById(R.id.user_icon)).setImageDrawable(drawable);
    }
}
