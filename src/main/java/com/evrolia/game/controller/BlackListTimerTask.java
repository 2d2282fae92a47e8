/*
 * Timer task that, each time it runs, uses the main screen's API client to ask the games service
 * for the top 30 weekly public scores of the leaderboard LeaderboardProvider currently returns,
 * and hands the pending result to TopScoresCallback.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.manager.LeaderboardProvider;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;

import java.util.TimerTask;

/**
 * Lanza una peticion al server para cargar los primeros 30 scores del leaderboard actual.
 */
class BlackListTimerTask extends TimerTask{
	final Main main;
	@Override
	public void run() {
		Log.i("Main", "black list timer");
		// The request is asynchronous: a pending result comes back at once and the scores reach
		// the callback later.
		PendingResult<LoadScoresResult> s = Games.Leaderboards.loadTopScores(main.apiClient, 
				LeaderboardProvider.getInstance(main.getActivity()).getLeaderboard().getId(), 
       			LeaderboardVariant.TIME_SPAN_WEEKLY, LeaderboardVariant.COLLECTION_PUBLIC, 30);

        s.setResultCallback(new TopScoresCallback(this));
        
	}
	BlackListTimerTask(Main main) {
		super();
		this.main = main;
	}
}
