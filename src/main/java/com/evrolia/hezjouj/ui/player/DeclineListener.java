/*
 * Handles the no button of the take-two dialog. After the button sound it closes the popup, has
 * the controller draw the take-two penalty and then reports the take-two as done.
 */
package com.evrolia.hezjouj.ui.player;

import android.view.View;

import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.TextPopupView;

class DeclineListener implements View.OnClickListener {

    final HumanPlayer owner;
    private final TextPopupView dialog;

    DeclineListener(HumanPlayer owner, TextPopupView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogs.playSound(owner.controller, SoundManager.buttonSoundId);
        dialog.dismiss();
        owner.controller.drawTake2Card();
        owner.controller.onTake2Done();
    }
}
