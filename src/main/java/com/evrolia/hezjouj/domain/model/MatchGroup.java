/*
 * ORMLite-mapped row for a series of matches, with its planned match count, each side's score, who
 * starts, a theme id and an overall MatchState. It has no foreign keys, so nothing in it links to
 * individual Match rows.
 */
package com.evrolia.hezjouj.domain.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class MatchGroup {

    /**
     * Public column names for the match count and state columns, also used by the annotations
     * below.
     */
    public static final String MATCHES_NUMBER_FIELD_NAME = "MATCHES_NUMBER";

    public static final String MATCH_STATE_FIELD_NAME = "MatchState";
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = MATCHES_NUMBER_FIELD_NAME)
    private int matchesNumber;
    /**
     * Stored as the enum name; a new group starts InProgress until setMatchState records another
     * state.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = MATCH_STATE_FIELD_NAME)
    private MatchState matchState = MatchState.InProgress;
    @DatabaseField
    private int userScore;
    @DatabaseField
    private int oppoScore;
    /**
     * The column takes the field name whoSarts, so renaming the field renames the column and stops
     * old rows from matching.
     */
    @DatabaseField
    private int whoSarts;
    @DatabaseField
    private int themeId;

    public long getId() {
        return id;
    }

    public MatchState getMatchState() {
        return matchState;
    }

    public int getMatchesNumber() {
        return matchesNumber;
    }

    public int getOppoScore() {
        return oppoScore;
    }

    public int getThemeId() {
        return themeId;
    }


    public int getUserScore() {
        return userScore;
    }

    public int getWhoSarts() {
        return whoSarts;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatchState(MatchState matchState) {
        this.matchState = matchState;
    }

    public void setMatchesNumber(int matchesNumber) {
        this.matchesNumber = matchesNumber;
    }

    public void setOppoScore(int oppoScore) {
        this.oppoScore = oppoScore;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public void setWhoSarts(int whoSarts) {
        this.whoSarts = whoSarts;
    }
}
