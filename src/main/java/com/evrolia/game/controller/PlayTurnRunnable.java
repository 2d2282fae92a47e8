/*
 * Calls playTurn on the given player when a delayed Handler post fires.
 */
package com.evrolia.game.controller;

import com.evrolia.hezjouj.ui.player.BasePlayer;

/**
 * Starts a player's turn.
 */
class PlayTurnRunnable implements Runnable {

	private final BasePlayer player;

	PlayTurnRunnable(BasePlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.playTurn();
	}
}
