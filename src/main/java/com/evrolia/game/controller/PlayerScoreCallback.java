/*
 * Copies the player's leaderboard raw score into the shared static Score.value when the load
 * result arrives for a GameBluetoothController.
 */
package com.evrolia.game.controller;

import com.evrolia.hezjouj.manager.Score;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Handles player score callback.
 */
class PlayerScoreCallback implements ResultCallback {

	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	PlayerScoreCallback(GameBluetoothController controller){
		this.controller = controller;
	}

	public void handlePlayerScore(Leaderboards.LoadPlayerScoreResult result) {
		try {
			if (result.getStatus().isSuccess()) {
				// The long raw score is narrowed to int by a cast; an unsuccessful status keeps
				// the previous value.
				Score.value = (int) result.getScore().getRawScore();
			}
		} catch (Exception e) {
			// Any exception thrown while reading the status or score resets the value to 0.
			Score.value = 0;
		}
	}

	@Override
	public void onResult(Result result) {
		handlePlayerScore((Leaderboards.LoadPlayerScoreResult) result);
	}
}
