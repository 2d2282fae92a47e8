/*
 * Handles the round-result dialog button by playing the button sound and saving the match under
 * the dialog's title when the dialog's checkbox is ticked. It then calls onPlayAgain if the user
 * won this match, or onRevenge otherwise.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.util.AppDialogs;

class RoundEndClickListener implements View.OnClickListener {
final BaseGameController controller;

	RoundEndClickListener(BaseGameController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		AppDialogs.playSound(controller.getActivity(), SoundManager.buttonSoundId);
		// matchStarted takes the checkbox state, so an unticked box both skips the save and clears
		// the flag.
		controller.matchStarted = controller.resultDialog.isCheckBoxChecked();
		if (controller.matchStarted) {
			controller.saveMatch(controller.resultDialog.getMatchTitle(), false);
		}
		if (controller.currentMatch.isUserWin()) {
			controller.onPlayAgain();
		} else {
			controller.onRevenge();
		}
	}
}
