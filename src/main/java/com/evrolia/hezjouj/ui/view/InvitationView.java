/*
 * Anchored popup announcing a multiplayer invitation with the inviter's name and icon.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.multiplayer.Invitation;

public class InvitationView extends AnchoredPopup {

    public InvitationView(Context context) {
        this(context, R.layout.anchore_invitation);
    }

    public InvitationView(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void show() {
        // The base show may have made the up arrow visible; it is hidden again afterwards.
        super.show();
        arrowUp.setVisibility(View.INVISIBLE);
    }

    public void showInvitation(Invitation i) {
        ((TextView) contentView.findViewById(R.id.oppo_name)).setText(i.getInviter().getDisplayName());

        // The icon loads asynchronously; InviterIconLoader sets it when ready.
        ImageManager manager = ImageManager.create(getContentView().getContext());
        manager.loadImage(new InviterIconLoader(this), i.getInviter().getIconImageUri());
    }
}
