/*
 * Handles the result of starting a turn-based match. When the status check passes, the match is
 * stored in the controller's static turnBasedMatch. A match that already has data cancels any
 * match timer and resumes through onConnected. A match without data marks the controller as
 * waiting for an opponent and sends an invitation. When the check fails, only the progress dialog
 * is dismissed.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.util.AppDialogs;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class MatchInitiatedCallback implements ResultCallback {
	final GameGplusController controller;

	MatchInitiatedCallback(GameGplusController c) {
		controller = c;
	}

	public void handleMatchInitiated(TurnBasedMultiplayer.InitiateMatchResult result) {
		controller.onMessage("MatchInitiatedCallback");
		TurnBasedMatch match = result.getMatch();
		if (AppDialogs.handleMatchStatus(controller.getActivity(), match, result.getStatus().getStatusCode())) {
			if (match.getData() != null) {
				GameGplusController.turnBasedMatch = match;
				// A match timer may not exist at this point, hence the null check.
				if (controller.matchTimer != null) {
					controller.matchTimer.cancel();
				}
				controller.onConnected(null);
			} else {
				GameGplusController.turnBasedMatch = match;
				controller.waitingForOpponent = true;
				controller.sendInvitation();
			}
		} else {
			controller.progressDialog.dismiss();
		}
	}

	@Override
	public void onResult(Result result) {
		handleMatchInitiated((TurnBasedMultiplayer.InitiateMatchResult) result);
	}
};
