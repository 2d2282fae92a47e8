/*
 * Names the phases that turn handling sets and checks, from Init to End.
 */
package com.evrolia.hezjouj.manager;

public enum GameState {
    Init,
    UserTurn,
    Computing,
    BluetoothComputing,
    Effect,
    PreEffect,
    End
}
