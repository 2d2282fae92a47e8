/*
 * Callback for a turn-based match cancel request that only reports the result's status message
 * through the controller's onMessage. onResult casts the generic Result, so this callback fits
 * only cancel-match calls.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class CancelLogCallback implements ResultCallback {
	final GameGplusController controller;

	CancelLogCallback(GameGplusController c) {
		controller = c;
	}

	public void logCancelResult(TurnBasedMultiplayer.CancelMatchResult result) {
		controller.onMessage("CancelMatchResult : " + result.getStatus().getStatusMessage());
	}

	@Override
	public void onResult(Result r) {
		logCancelResult((TurnBasedMultiplayer.CancelMatchResult) r);
	}
}
