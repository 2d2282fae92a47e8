/*
 * Closes the results dialog on OK, saves the match under its typed title when the checkbox is
 * ticked, resets the state flag and quits the game.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.util.AppDialogs;

/**
 * El ok del dialogo de resultados es un click listener.
 */
class GameDialogOkListener implements View.OnClickListener {
	final BaseGameController controller;

	GameDialogOkListener(BaseGameController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		AppDialogs.playSound(controller.getActivity(), SoundManager.buttonSoundId);
		controller.resultDialog.dismiss();
		// The checkbox value is kept in matchStarted before quitGame runs.
		controller.matchStarted = controller.resultDialog.isCheckBoxChecked();
		if (controller.matchStarted){
			controller.saveMatch(controller.resultDialog.getMatchTitle(),true);
		}
		controller.onStateFlagChanged(false);
		controller.quitGame();
	
	}
	
}
