/*
 * Applies a suit received as an effect: the field manager stores the suit first, and then the
 * controller shows the matching suit icon for the same value.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.card.Suit;

/**
 * Judge effect action.
 */
class EffectJudgeAction extends GameAction {

	final GameBluetoothController controller5;

	Suit effect;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	EffectJudgeAction(GameBluetoothController controller){
		super(controller);
		this.controller5 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : EffectJudge");
		controller5.fieldManager.setSuit(effect);
		controller5.showSuitIcon(effect);
	}
}
