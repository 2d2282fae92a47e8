/*
 * Plain holder of win, lose, percentage and streak counts, with no logic.
 */
package com.evrolia.hezjouj.domain.model;

public class Stats {
    public int win, lose, percent;
    public int streakWin, streakLose;
}
