package com.evrolia.game.controller;

/**
 * Requests an interstitial ad.
 */
class InterstitialRequestTask implements Runnable {

	final GameController controller;

	/**
	 * Constructor.
	 * @param controller GameController.
	 */
	InterstitialRequestTask(GameController controller){
		this.controller = controller;
	}

	@Override
	public void run() {
		// Loads a new ad, used when none was ready to show.
		controller.requestInterstitial();
	}
}
