/*
 * Wraps a leaderboard id string, fixed at construction and read through getId.
 */
package com.evrolia.hezjouj.manager;

public class LeaderboardInfo {

    private String id;

    public LeaderboardInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
