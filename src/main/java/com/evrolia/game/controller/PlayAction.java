/*
 * Replays the opponent's card play: the card is marked as drawn in the deck manager, the
 * controller draws, then plays it as the opponent's card. The queue runner holds it during a play.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

/**
 * Play card action.
 */
class PlayAction extends GameAction {

	final GameBluetoothController controller10;

	Card card;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	PlayAction(GameBluetoothController controller){
		super(controller);
		this.controller10 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : Play");
		controller10.deckManager.markDrawn(card);
		controller10.drawCard();
		controller10.playOpponentCard(card);
	}
}
