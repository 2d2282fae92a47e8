/*
 * Countdown that limits a quick-match search; its ticks do nothing and only the finish acts. On
 * finish it clears the searching and waiting flags and stops any match timer.
 */
package com.evrolia.hezjouj.controller;

import android.os.CountDownTimer;

import com.google.android.gms.games.Games;

class QuickMatchTimer extends CountDownTimer {
final GameGplusController controller;

	QuickMatchTimer(GameGplusController gameController, long duration, long interval) {
		super(duration, interval);
		controller = gameController;
	}

	@Override
	public void onFinish() {
		controller.onMessage("+++ Quick Match Timeout.");
		controller.quickMatchSearching = false;
		controller.waitingForOpponent = false;
		if (controller.matchTimer != null) {
			controller.matchTimer.cancel();
		}
		// Only an existing match is cancelled, and only then does QuickMatchCancelCallback restore
		// the buttons and status text.
		if (GameGplusController.turnBasedMatch != null) {
			Games.TurnBasedMultiplayer.cancelMatch(controller.apiClient, GameGplusController.turnBasedMatch.getMatchId()).setResultCallback(new QuickMatchCancelCallback(this));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
