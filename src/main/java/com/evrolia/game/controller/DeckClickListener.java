/*
 * Lets the user draw from the deck only when it is their move.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;

// click listener for the deck
class DeckClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    	// Clicks are ignored while the opponent's move is processed, before an effect resolves,
    	// and while a TAKE2 or REST effect is pending, since those must be answered with a
    	// matching card.
    	if (controller.turnManager.getState() == GameState.BluetoothComputing ||
    			controller.turnManager.getState() == GameState.PreEffect ||
    			(controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.TAKE2) ||
    			(controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.REST)){
    		return;
    	}
    	// Any other effect still allows a draw, and states such as Computing do nothing.
    	if (controller.turnManager.getState() == GameState.UserTurn || controller.turnManager.getState() == GameState.Effect){
    		controller.drawFromDeck();
    	}
    	
    }

	final GameBluetoothController controller;

	DeckClickListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}
}
