/*
 * Stores the player's leaderboard score from the games service in the static Score.value.
 */
package com.evrolia.game.controller;

import com.evrolia.hezjouj.manager.Score;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult;

/**
 * Al cargar el score obtenido en el servidor.
 */
class LoadPlayerScoreCallback implements ResultCallback{
	

	public void onPlayerScoreLoaded(LoadPlayerScoreResult r) {
		try {
			if (r.getStatus().isSuccess()){
				// The long raw score is narrowed to int. An unsuccessful status leaves the old
				// value, while any exception resets it to 0.
				Score.value = (int)r.getScore().getRawScore();
			}
		} catch (Exception e) {
			Score.value = 0;
		}
	}
	LoadPlayerScoreCallback(Main main) {
		super();
		this.main = main;
	}

	final Main main;

	@Override
	public void onResult(Result result) {
		onPlayerScoreLoaded((LoadPlayerScoreResult)result);
	}
}
