// Stands in for Play games services' LeaderboardScoreBuffer: the scores, best first, until it is released.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
	public void release() {
		clear();
	}
}
