// Stands in for Play games services' LeaderboardVariant (the constants the callers pass; the stand-in keeps one
// all-time public list per leaderboard).
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {
	public static final int TIME_SPAN_WEEKLY = 1;
	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
}
