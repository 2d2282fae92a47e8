/*
 * The four effects a card can carry, NONE meaning no effect.
 */
package com.evrolia.hezjouj.card;

public enum Effect {
    NONE,
    REST,
    TAKE2,
    JUDGE
}
