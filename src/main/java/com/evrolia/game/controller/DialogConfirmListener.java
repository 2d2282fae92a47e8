/*
 * Handles the confirm button of the controller's quit dialog by closing the dialog, playing the
 * button sound, reporting a state flag change of true and restarting the game.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.util.AppDialogs;

class DialogConfirmListener implements View.OnClickListener {
    final BaseGameController controller;

    DialogConfirmListener(BaseGameController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        controller.quitDialog.dismiss();
        AppDialogs.playSound(controller.getActivity(), SoundManager.buttonSoundId);

        // The flag is reported before restartGame runs, so whatever it updates is already set when
        // the restart starts.
        controller.onStateFlagChanged(true);
        controller.restartGame();
    }
}
