/*
 * Opens the Play Games turn-based opponent picker for exactly one opponent, with automatch allowed
 * according to the controller's flag. It starts the picker for a result under RC_SELECT_PLAYERSUI.
 */
package com.evrolia.hezjouj.controller;

import android.content.Intent;

import com.google.android.gms.games.Games;

class OpponentSelectRunnable implements Runnable {

    final GameGplusController controller;

    OpponentSelectRunnable(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Intent selectOpponentsIntent = Games.TurnBasedMultiplayer.getSelectOpponentsIntent(controller.apiClient, 1, 1, controller.isAutoMatch);
        controller.startActivityForResult(selectOpponentsIntent, GameGplusController.RC_SELECT_PLAYERSUI);
    }
}
