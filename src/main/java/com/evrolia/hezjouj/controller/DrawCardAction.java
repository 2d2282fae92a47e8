/*
 * Queued action that marks the carried card as drawn in the deck manager, then calls the
 * controller's drawCard and handleDrawCard with it, in that order.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

class DrawCardAction extends GameAction {
final GameGplusController controller;
	Card card;

	DrawCardAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : DrawCard");
		controller.deckManager.markDrawn(card);
		controller.drawCard();
		controller.handleDrawCard(card);
	}
}
