/*
 * Runs after a timed-out quick match has been cancelled. It reports the cancel status and sets the
 * status text to a no-opponent message. It then shows the friends and auto-match buttons again and
 * hides the progress bar, reaching the controller through the timer that created it.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.util.ImageUtils;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class QuickMatchCancelCallback implements ResultCallback {
final QuickMatchTimer timer;

	QuickMatchCancelCallback(QuickMatchTimer t) {
		timer = t;
	}

	public void handleCancelResult(TurnBasedMultiplayer.CancelMatchResult result) {
		timer.controller.onMessage("CancelMatchResult : " + result.getStatus().getStatusMessage());
		timer.controller.statusText.setText("Aucun adversaire trouvé !! ");
		ImageUtils.show(timer.controller.vsFriendsButton, timer.controller.vsAutomatchButton);
		ImageUtils.hide(timer.controller.progressBar);
	}

	@Override
	public void onResult(Result r) {
		// The cast means this callback fits only cancel-match results.
		handleCancelResult((TurnBasedMultiplayer.CancelMatchResult) r);
	};
}
