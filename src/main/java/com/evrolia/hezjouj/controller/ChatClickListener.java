/*
 * Opens the chat picker and attaches a new ChatSelectionListener to handle whatever the user picks
 * there.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final GameGplusController controller;

    ChatClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        controller.chatPagerView.show();
        controller.chatPagerView.setListener(new ChatSelectionListener(this));
    }
}
