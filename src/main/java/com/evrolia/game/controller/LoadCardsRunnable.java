package com.evrolia.game.controller;

import com.evrolia.hezjouj.card.Card;

import java.util.List;

/**
 * Carga las cartas del field y refresca la vista del deck.
 */
class LoadCardsRunnable implements Runnable {
	final BaseGameController controller;
	LoadCardsRunnable(BaseGameController controller) {
		super();
		this.controller = controller;
	}
	@Override
	public void run() {
		
        // se cargan todas las cartas
        List<Card> cards = controller.fieldManager.removeAllButLast();
        if (cards != null){
        	// resetea el deckmanager con las cartas cargadas
        	controller.deckManager.restoreCards(cards);
        	controller.deckView.refresh();
        }
        
        
	}
	
}
