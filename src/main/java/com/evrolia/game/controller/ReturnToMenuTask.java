package com.evrolia.game.controller;

/**
 * Requests an interstitial ad.
 */
class ReturnToMenuTask implements Runnable {

	final GameController controller;

	/**
	 * Constructor.
	 * @param controller GameController.
	 */
	ReturnToMenuTask(GameController controller){
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.requestInterstitial();
	}
}
