/*
 * Closes the given popup when its view is clicked.
 */
package com.evrolia.hezjouj.ui.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AnchoredPopup popup;

    CloseClickListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
