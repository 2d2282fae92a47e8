/*
 * ORMLite-mapped row for one match against an opponent Player, holding the card number and suit,
 * who starts, an optional title and the result. Moves point back to their Match, and ORMLite fills
 * the moves collection from them when a Match is read through its DAO. The result is kept as a
 * MatchState string column but exposed as a boolean.
 */
package com.evrolia.hezjouj.domain.model;

import com.evrolia.hezjouj.card.Suit;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Match {

    /**
     * Public column names for the result and opponent columns, also used by the annotations below.
     */
    public static final String WIN_FIELD_NAME = "win";
    public static final String PLAYER_FIELD_NAME = "Player";

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Required foreign key stored as the opponent's id; foreignAutoRefresh loads the rest of the
     * Player whenever a Match is read.
     */
    @DatabaseField(canBeNull = false, foreign = true, columnName = PLAYER_FIELD_NAME, foreignAutoRefresh = true)
    private Player oppo;
    @DatabaseField
    private int cardNumber;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Suit cardType;
    @DatabaseField
    private int whoStarts;
    /**
     * Stored as the enum name, so renaming a MatchState constant leaves old rows unreadable; a new
     * match starts InProgress.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = WIN_FIELD_NAME)
    private MatchState userWin = MatchState.InProgress;

    public int getCardNumber() {
        return cardNumber;
    }

    public Suit getCardType() {
        return cardType;
    }

    public long getId() {
        return id;
    }

    /**
     * Lazy collection: its rows are queried when it is iterated, not when the Match loads.
     */
    @ForeignCollectionField(eager = false, maxEagerLevel = 3)
    private ForeignCollection<Move> moves;

    public ForeignCollection<Move> getMoves() {
        return moves;
    }

    public Player getOppo() {
        return oppo;
    }

    @DatabaseField
    private String title;

    public String getTitle() {
        return title;
    }

    public int getWhoStarts() {
        return whoStarts;
    }

    /**
     * InProgress and Lose both report false.
     */
    public boolean isUserWin() {
        return userWin == MatchState.Win;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(Suit cardType) {
        this.cardType = cardType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoves(ForeignCollection<Move> moves) {
        this.moves = moves;
    }

    public void setOppo(Player oppo) {
        this.oppo = oppo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only Win or Lose can be set here; this setter cannot put a match back to InProgress.
     */
    public void setUserWin(boolean UserWin) {
        this.userWin = UserWin ? MatchState.Win : MatchState.Lose;
    }

    public void setWhoStarts(int whoStarts) {
        this.whoStarts = whoStarts;
    }

}
