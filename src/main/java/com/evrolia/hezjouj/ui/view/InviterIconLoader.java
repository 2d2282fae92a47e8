/*
 * Callback that puts the loaded inviter icon into the invitation popup's image view.
 */
package com.evrolia.hezjouj.ui.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;

class InviterIconLoader implements ImageManager.OnImageLoadedListener {
    final InvitationView invitationView;

    InviterIconLoader(InvitationView invitationView) {
        this.invitationView = invitationView;
    }

    @Override
    public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
        ((ImageView) invitationView.findViewById(R.id.oppo)).setImageDrawable(drawable);
    }
}
