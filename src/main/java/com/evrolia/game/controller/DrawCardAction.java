/*
 * Replays a card draw: the card is first marked as drawn in the deck manager, then the controller
 * draws and handles this specific card once. The queue runner holds it while drawingCard is set.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

/**
 * Draw card action.
 */
class DrawCardAction extends GameAction {

	final GameBluetoothController controller4;

	Card card;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	DrawCardAction(GameBluetoothController controller){
		super(controller);
		this.controller4 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : DrawCard");
		controller4.deckManager.markDrawn(card);
		controller4.drawCard();
		controller4.drawCardOnce(card);
	}
}
