// Stands in for Play games services' Leaderboards: keeps each player's best submitted score per leaderboard in memory
// and answers current-player, player-centred and top-score loads (time span and collection are not told apart).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private final HashMap<String, HashMap<String, Long>> boards = new HashMap<String, HashMap<String, Long>>();

	public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		// Keeps the higher score even on leaderboards that rank lower scores first, and returns
		// nothing where the real call gives a PendingResult.
		board(leaderboardId).merge(client.accountName, score, Math::max);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int collection) {
		LeaderboardScoreBuffer all = ranked(leaderboardId);
		int index = indexOf(all, client.accountName);
		LeaderboardScore score = index < 0 ? null : all.get(index);
		return new PendingResult<LoadPlayerScoreResult>(() -> score);
	}

	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
		return window(leaderboardId, client.accountName, maxResults);
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
		return window(leaderboardId, null, maxResults);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int span) {
		// Ignores the id and span here, while the real intent shows that leaderboard.
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
	}

	private HashMap<String, Long> board(String leaderboardId) {
		return boards.computeIfAbsent(leaderboardId, id -> new HashMap<String, Long>());
	}

	private LeaderboardScoreBuffer ranked(String leaderboardId) {
		ArrayList<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(board(leaderboardId).entrySet());
		entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
		LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer();
		for (Map.Entry<String, Long> entry : entries) {
			scores.add(new LeaderboardScore(scores.size() + 1, entry.getValue(), new Player(entry.getKey())));
		}
		return scores;
	}

	private static int indexOf(LeaderboardScoreBuffer scores, String playerId) {
		for (int i = 0; i < scores.size(); i++) {
			if (scores.get(i).getScoreHolder().getPlayerId().equals(playerId)) {
				return i;
			}
		}
		return -1;
	}

	// At most max scores around the player's rank (from the top when no player is given or they have no score).
	private PendingResult<LoadScoresResult> window(String leaderboardId, String playerId, int max) {
		LeaderboardScoreBuffer all = ranked(leaderboardId), scores = new LeaderboardScoreBuffer();
		int from = Math.max(0, Math.min(indexOf(all, playerId) - max / 2, all.size() - max));
		scores.addAll(all.subList(from, Math.min(from + max, all.size())));
		return new PendingResult<LoadScoresResult>(() -> scores);
	}

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	public interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}
}
