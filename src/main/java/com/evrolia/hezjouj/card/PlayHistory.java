/*
 * Singleton record of the cards played, plus the rank, suit and effect now in force. record sets
 * all three from the card. setSuit and setEffect can override them afterwards without touching the
 * history.
 */
package com.evrolia.hezjouj.card;

import java.util.ArrayList;
import java.util.List;

public class PlayHistory {

    private int currentRank;
    private Suit currentSuit;
    private Effect currentEffect;

    private List<Card> history = new ArrayList<>();
    private static PlayHistory instance ;

    private PlayHistory() {
    }

    public static PlayHistory getInstance () {
        if (instance == null) {
            instance = new PlayHistory();
        }

        return instance ;
    }

    public void record(Card card) {
        history.add(card);
        this.currentRank = card.rank;
        this.currentSuit = card.suit;
        this.currentEffect = card.effect;
    }

    public void setSuit(Suit suit) {
        this.currentSuit = suit;
    }

    public void clear () {
        // Only the list is replaced; the current rank, suit and effect keep their last values.
        history = new ArrayList<>();
    }

    public List<Card> removeAllButLast() {
        List<Card> undoCards = null;
        // With three cards a, b, c this returns [a, b] and leaves [c]; with one card or none it
        // returns null and changes nothing.
        if (history.size() > 1) {
            Card lastCard = history.get(history.size() - 1);
            undoCards = new ArrayList<>(history);
            undoCards.remove(lastCard);
            history.clear();
            history.add(lastCard);
        }
        return undoCards;
    }


    public Suit getSuit() {
        return currentSuit;
    }

    public int getRank() {
        return currentRank;
    }

    public List<Card> getHistory() { return history ; }

    public Effect getEffect() {
        return currentEffect;
    }

    public void setEffect(Effect effect) {
        this.currentEffect = effect;
    }
}
