package com.evrolia.hezjouj.manager;

import android.content.Context;

import com.evrolia.hezjouj.util.Prefs;

/**
 * Leaderboard points, the total kept in the SCORE preference.
 */
public class Score {

    /** The player's score as loaded from the leaderboard */
    public static int value;

    public static int getTotalScore(Context context) {
        // The higher of the loaded leaderboard value and the stored total: 40 and 55 give 55.
        return Math.max(value, Prefs.getInt2(context, "SCORE", 0));
    }

    /** Points for a finished series, none when lost */
    public static int calculateScore(int matchesNumber, int scoreDiff) {
        // For example, 3 matches won by 2 give 6. A tie or a loss gives 0.
        return scoreDiff > 0 ? matchesNumber * scoreDiff : 0;
    }

    public static int calculateAutoScore(int matchesNumber, int scoreDiff) {
        return calculateScore(matchesNumber, scoreDiff);
    }

    /** Adds the points to the total, stores and returns the new total */
    public static int addToTotalScore(int matchScore, Context context) {
        // Builds on the higher of the two totals, then keeps the preference and value equal to the
        // result.
        int total = getTotalScore(context) + matchScore;
        Prefs.putInt2(context, "SCORE", total);
        value = total;
        return total;
    }
}
