/*
 * Queued action that marks the carried card as drawn and then places it on the field; the queue
 * runs it without waiting on plays or draws.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Card;

class FieldCardAction extends GameAction {
final GameGplusController controller;
	Card card;

	FieldCardAction(GameGplusController ctrl) {
		super(ctrl);
		controller = ctrl;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : Field");
		controller.deckManager.markDrawn(card);
		controller.applyCardToField(card);
	}
}
