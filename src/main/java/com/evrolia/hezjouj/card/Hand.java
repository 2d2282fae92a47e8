/*
 * Holds a player's cards in an ordered list and answers lookups by suit, rank and effect. Each
 * query scans the list in order. The find methods return the first match or null, while the
 * getCardsBy methods return a fresh list that is empty when nothing matches.
 */
package com.evrolia.hezjouj.card;

import java.util.ArrayList;
import java.util.List;

public class Hand {
    private List<Card> cards = new ArrayList<>();

    public Hand() {
    }

    public int size() {
        return this.cards.size();
    }

    /**
     * Suits come back in Suit declaration order, one entry per suit that holds at least one card
     * with the given effect.
     */
    public List<Suit> getSuitsWithEffect(Effect effect) {
        List<Suit> groupList = new ArrayList<>();

        for (Suit group : Suit.values()) {
            if (this.containsCard(effect, group)) {
                groupList.add(group);
            }
        }

        return groupList;
    }

    public void add(Card card) {
        this.cards.add(card);
    }

    public boolean containsSuit(Suit suit) {
        boolean result = false;

        for (Card card : cards) {
            if (card.suit == suit) {
                result = true;
                break;
            }
        }

        return result;
    }

    public boolean containsRank(int rank) {
        boolean result = false;

        for (Card card : cards) {
            if (card.rank == rank) {
                result = true;
                break;
            }
        }

        return result;
    }

    public boolean containsCard(Effect effect, Suit suit) {
        boolean result = false;

        for (Card card : this.cards) {
            if (card.effect == effect && card.suit == suit) {
                result = true;
                break;
            }
        }

        return result;
    }

    public Card findByRank(int rank) {
        if (this.containsRank(rank)) {

            for (Card card : this.cards) {
                if (card.rank == rank) {
                    return card;
                }
            }
        }

        return null;
    }

    public Card findBySuit(Suit suit) {
        if (this.containsSuit(suit)) {

            for (Card card : this.cards) {
                if (card.suit == suit) {
                    return card;
                }
            }
        }

        return null;
    }

    /**
     * Returns the live list, so callers that add or remove through it change this hand directly.
     */
    public List<Card> getCards() {
        return cards;
    }

    public void remove(Card card) {
        // List.remove uses Card.equals, so this drops the first card with the same rank and suit,
        // even if it is a different object; a card not present leaves the hand unchanged.
        this.cards.remove(card);
    }

    /**
     * For example, a hand holding 3 Copas, 3 Oros and 5 Bastos returns both threes for rank 3, in
     * hand order.
     */
    public List<Card> getCardsByRank(final int rank) {
        final List<Card> toTake = new ArrayList<>();
        if (containsRank(rank)) {
            for (final Card card : this.getCards()) {

                if (card.rank == rank) {
                    toTake.add(card);
                }
            }
        }

        return toTake;
    }

    public List<Card> getCardsBySuit(final Suit suit) {
        final List<Card> sameGroup = new ArrayList<>();
        if (containsSuit(suit)) {
            for (final Card card : getCards()) {

                if (card.suit == suit) {
                    sameGroup.add(card);
                }
            }
        }

        return sameGroup;
    }
}
