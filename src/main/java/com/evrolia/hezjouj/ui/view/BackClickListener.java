/*
 * Sends a click on the back view to the hosting Activity's back handling; the view's context must
 * be an Activity for the cast.
 */
package com.evrolia.hezjouj.ui.view;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BackView backView;

    BackClickListener(BackView backView) {
        this.backView = backView;
    }

    @Override
    public void onClick(View view) {
        ((Activity) backView.getContext()).onBackPressed();
    }
}
