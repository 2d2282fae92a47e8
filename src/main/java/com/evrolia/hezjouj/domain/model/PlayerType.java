/*
 * Role of a player, stored by name in the playerType column.
 */
package com.evrolia.hezjouj.domain.model;

public enum PlayerType {
    User,
    CPU,
    Player
}
