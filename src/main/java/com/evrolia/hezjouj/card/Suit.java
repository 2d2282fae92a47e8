package com.evrolia.hezjouj.card;

/**
 * Names are lowercased into drawable names, so renaming a constant needs matching images.
 */
public enum Suit {
    Copas,
    Espadas,
    Bastos,
    Oros
}
