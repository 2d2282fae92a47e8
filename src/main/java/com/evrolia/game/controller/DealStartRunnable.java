package com.evrolia.game.controller;

/**
 * Starts the deal of a round.
 */
class DealStartRunnable implements Runnable {

	final GameController controller;

	DealStartRunnable(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		// Each run deals one card or, once the current hand holds five, starts the turn.
		controller.onDealFinished();
	}
}
