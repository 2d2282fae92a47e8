package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

/**
 * Espera que el usuario de un tap en una card. Luego
 * cambia el estado del juego en el turnManager y juega la carta.
 */
class CardTapListener implements View.OnClickListener {
	final GameBluetoothController controller;

	CardTapListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		Card c = ((CardView) v).getCard();
		
		// solo si opcion de take2 o rest flag
		if ( (controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.REST 
				&& c.effect != Effect.REST) 
				||
				(controller.turnManager.getState() == GameState.Effect && controller.fieldManager.getEffect() == Effect.TAKE2 
				&& c.effect != Effect.TAKE2) ){
			return;
		}
		
		// Switching to Computing before playing makes a second tap ignored until the state changes
		// again. Taps in any other state do nothing.
		if (controller.turnManager.getState() == GameState.UserTurn || controller.turnManager.getState() == GameState.Effect){
			controller.turnManager.setState(GameState.Computing);
			controller.playCardView((CardView) v);
			return;
		}
		
	}
	
}
