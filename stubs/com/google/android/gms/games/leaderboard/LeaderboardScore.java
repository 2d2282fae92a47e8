// Stands in for Play games services' LeaderboardScore.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	private final long rank, rawScore;
	private final Player holder;

	LeaderboardScore(long rank, long rawScore, Player holder) {
		this.rank = rank;
		this.rawScore = rawScore;
		this.holder = holder;
	}

	public long getRank() {
		return rank;
	}

	/**
	 * Bare digits here, unlike the service's leaderboard-formatted display score.
	 */
	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}

	public long getRawScore() {
		return rawScore;
	}

	public Player getScoreHolder() {
		return holder;
	}
}
