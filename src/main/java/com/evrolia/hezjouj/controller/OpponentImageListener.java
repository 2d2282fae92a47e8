/*
 * Applies the loaded opponent avatar to all three places it appears: the game screen, the result
 * dialog and the progress dialog. When no drawable arrives, the bundled oppo image is set in the
 * same three places instead.
 */
package com.evrolia.hezjouj.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

class OpponentImageListener implements
        ImageManager.OnImageLoadedListener {
    final GameGplusController controller;

    OpponentImageListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
        // Put the image onto the screen now that it is loaded.
        if (drawable != null) {
            controller.oppoAvatar.setImageDrawable(drawable);
            controller.resultDialog.getOppoIcon().setImageDrawable(drawable);
            ((ImageView) controller.progressDialog.findViewById(R.id.oppo_icon)).setImageDrawable(drawable);
        } else {
            // A null drawable means the load gave no image, so the default resource is used for
            // each of the three views.
            controller.oppoAvatar.setImageResource(R.drawable.oppo);
            controller.resultDialog.getOppoIcon().setImageResource(R.drawable.oppo);
            ((ImageView) controller.progressDialog.findViewById(R.id.oppo_icon)).setImageResource(R.drawable.oppo);
        }
    }
}
