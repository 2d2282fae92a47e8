/*
 * Queued action for a card played by the opponent. It marks the card as drawn, calls drawCard, and
 * then hands the card to onOppoCardPlayed, waiting while a play or a draw is in progress.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

class PlayCardAction extends GameAction {
final GameGplusController controller;
	Card card;

	PlayCardAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : Play");
		controller.deckManager.markDrawn(card);
		controller.drawCard();
		controller.onOppoCardPlayed(card);
	}
}
