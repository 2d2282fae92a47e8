/*
 * Places a received card on the field: the card is first marked as drawn in the deck manager, then
 * the controller applies it as the field card.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

/**
 * Move card to the field action.
 */
class FieldAction extends GameAction {

	final GameBluetoothController controller9;

	Card card;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	FieldAction(GameBluetoothController controller){
		super(controller);
		this.controller9 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : Field");
		controller9.deckManager.markDrawn(card);
		controller9.applyFieldCard(card);
	}
}
