/*
 * Receives a leaderboard score load and copies the player's raw score into the shared static
 * Score.value, narrowed from long to int.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.manager.Score;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class PlayerScoreCallback implements ResultCallback {

    final GameGplusController controller;

    PlayerScoreCallback(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Result result) {
        // The cast assumes this callback was registered for a player-score load; any other result
        // type throws ClassCastException here, outside the try.
        onPlayerScoreLoaded((Leaderboards.LoadPlayerScoreResult) result);
    }

    public void onPlayerScoreLoaded(Leaderboards.LoadPlayerScoreResult scoreResult) {
        try {
            // A failed status leaves Score.value as it was.
            if (scoreResult.getStatus().isSuccess()) {
                LeaderboardScore score = scoreResult.getScore();
                Score.value = (int) score.getRawScore();
            }
        } catch (Exception e) {
            // Any exception while reading the score, such as from a missing score, resets the
            // shared value to 0.
            Score.value = 0;
        }
    }
}
