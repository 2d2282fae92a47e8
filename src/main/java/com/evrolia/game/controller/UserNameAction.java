/*
 * Applies the opponent's name: it is shown in the name text, set on the opponent panel's player,
 * and that player is then saved through the match store.
 */
package com.evrolia.game.controller;

import android.util.Log;

/**
 * Username action.
 */
class UserNameAction extends GameAction {

	final GameBluetoothController controller14;

	String name;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	UserNameAction(GameBluetoothController controller){
		super(controller);
		this.controller14 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : UserNAme");
		controller14.oppoNameText.setText(name); // Set the name
		controller14.oppoCardsPanel.getPlayer().setName(name);
		// Insertion comes after setName, so the stored player carries the new name.
		controller14.matchStore.insertPlayer(controller14.oppoCardsPanel.getPlayer());
	}
}
