/*
 * Keeps one lazily created provider with a fixed leaderboard id; getInstance ignores its context,
 * and getLeaderboard returns the same LeaderboardInfo object on every call.
 */
package com.evrolia.hezjouj.manager;

import android.content.Context;

/**
 * Gives the current Play Games leaderboard.
 */
public class LeaderboardProvider {

    private static LeaderboardProvider instance;

    private LeaderboardInfo leaderboard = new LeaderboardInfo("hezjouj_leaderboard");

    public static LeaderboardProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LeaderboardProvider();
        }
        return instance;
    }

    public LeaderboardInfo getLeaderboard() {
        return leaderboard;
    }
}
