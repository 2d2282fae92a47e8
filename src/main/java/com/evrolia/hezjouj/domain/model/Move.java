/*
 * ORMLite-mapped row for one action in a match: which player did it, what kind of action it was,
 * and the card's number, suit and effect. Each Move requires its Match and Player, which ORMLite
 * loads fully when the Move is read; these rows are what fill the moves collection of a Match.
 */
package com.evrolia.hezjouj.domain.model;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Suit;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Move {

    /**
     * Kinds of action, stored by name in the moveType column.
     */
    public enum MoveType {
        Draw,
        Throw,
        EffectJudge,
        EffectTake2,
        EffectRest
    }

    @DatabaseField(generatedId = true)
    private long id;

    // the match this move is happening in
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private Match match;

    /**
     * Required foreign key to the acting player, auto-loaded when the Move is read.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private Player player;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private MoveType moveType;

    /**
     * The card columns have no canBeNull rule, so a move may be saved without a suit, effect or
     * number.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Suit cardType;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Effect cardEffect;

    @DatabaseField
    private int cardNumber;

    public Effect getCardEffect() {
        return cardEffect;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public Suit getCardType() {
        return cardType;
    }

    public long getId() {
        return id;
    }

    public Match getMatch() {
        return match;
    }

    public MoveType getMoveType() {
        return moveType;
    }

    public Player getPlayer() {
        return player;
    }

    public void setCardEffect(Effect cardEffect) {
        this.cardEffect = cardEffect;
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

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setMoveType(MoveType moveType) {
        this.moveType = moveType;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Produces, for example, "[Draw, 5, " followed by the suit's name and ",]", with a missing
     * suit printed as null.
     */
    @Override
    public String toString() {
        return "[" + moveType + ", " + cardNumber + ", " + cardType + ",]";
    }


}
