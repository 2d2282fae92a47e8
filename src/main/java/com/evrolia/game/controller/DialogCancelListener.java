/*
 * When the game dialog is cancelled, for example with the back key, plays the button sound and
 * makes the controller leave the game.
 */
package com.evrolia.game.controller;

import android.content.DialogInterface;

import com.evrolia.hezjouj.manager.SoundManager;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final GameController controller;

    DialogCancelListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.soundManager.play(controller.getActivity(), SoundManager.buttonSoundId);
        controller.leaveGame();
    }
}
