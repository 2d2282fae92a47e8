// Stands in for Play games services' LeaderboardScoreBuffer: the scores, best first.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
}
