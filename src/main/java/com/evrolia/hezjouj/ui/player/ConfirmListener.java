/*
 * Handles the yes button of the rest dialog that HumanPlayer shows when the hand holds a card of
 * the played rank. It plays the button sound, closes the popup and sets the shared turn flow to
 * Effect, as AcceptListener does for take-two.
 */
package com.evrolia.hezjouj.ui.player;

import android.view.View;

import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.TextPopupView;

class ConfirmListener implements View.OnClickListener {

    final HumanPlayer owner;
    private final TextPopupView dialog;

    ConfirmListener(HumanPlayer owner, TextPopupView dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogs.playSound(owner.controller, SoundManager.buttonSoundId);
        dialog.dismiss();
        owner.flow.setState(GameState.Effect);
    }
}
