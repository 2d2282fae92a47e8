/*
 * Queued action carrying the opponent's name. It shows the name in the opponent label, sets it on
 * the opponent panel's player, and saves that player through the match store.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

class UserNameAction extends GameAction {
final GameGplusController controller;
	String userName;

	UserNameAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : UserNAme");
		controller.oppoNameText.setText(userName);
		controller.oppoCardsPanel.getPlayer().setName(userName);
		controller.matchStore.updatePlayer(controller.oppoCardsPanel.getPlayer());
	}
}
