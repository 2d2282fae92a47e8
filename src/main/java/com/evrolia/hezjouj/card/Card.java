/*
 * Plain card value holding rank, suit, two drawable resource ids and an effect. Equality compares
 * only rank and suit, so the image and effect fields never affect matching.
 */
package com.evrolia.hezjouj.card;

public class Card {

    public int rank;
    public Suit suit;
    public int smallImageRes;
    public int mediumImageRes;
    public Effect effect;

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Card) {
            Card otherCard = (Card) o;
            if (otherCard.rank == this.rank && otherCard.suit == this.suit) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "(" + this.rank + ", " + this.suit + ")";
    }


}
