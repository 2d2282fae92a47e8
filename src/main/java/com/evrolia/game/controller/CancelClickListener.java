/*
 * Closes the quit dialog when its cancel button is tapped, then plays the button sound through the
 * app dialog helper using the controller's activity.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.SoundManager;

class CancelClickListener implements View.OnClickListener {

    final BaseGameController controller;

    CancelClickListener(BaseGameController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.quitDialog.dismiss();
        com.evrolia.hezjouj.util.AppDialogs.playSound(controller.getActivity(), SoundManager.buttonSoundId);
    }
}
