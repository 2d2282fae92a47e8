/*
 * Queued action that sets the field's current suit to the carried suit and shows that suit's icon;
 * it waits while a play is in progress.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Suit;

class EffectJudgeAction extends GameAction {
final GameGplusController controller;
	Suit suit;

	EffectJudgeAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : EffectJudge");
		controller.fieldManager.setSuit(suit);
		controller.showSuitIcon(suit);
	}
}
