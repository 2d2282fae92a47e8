/*
 * Logs, under the tag Main, whether the leaderboard scores request succeeded, reading only the
 * status of the result and not the scores returned.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Al cargar los primeros 30 scores del leaderboard actual.
 */
class TopScoresCallback implements ResultCallback {

	final BlackListTimerTask task;

	TopScoresCallback(BlackListTimerTask task) {
		this.task = task;
	}

	@Override
	public void onResult(Result result) {
		Log.i("Main", "top scores : " + result.getStatus().isSuccess());
	}
}
