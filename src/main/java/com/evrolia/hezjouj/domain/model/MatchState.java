/*
 * Result of a match or group, stored by name; InProgress is the default.
 */
package com.evrolia.hezjouj.domain.model;

public enum MatchState {
    Win,
    Lose,
    InProgress
}
