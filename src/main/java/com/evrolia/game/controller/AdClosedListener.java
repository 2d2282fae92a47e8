package com.evrolia.game.controller;

import com.google.android.gms.ads.AdListener;

/**
 * Listens if Ad has been closed.
 */
class AdClosedListener extends AdListener {

	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	AdClosedListener(GameBluetoothController controller){
		this.controller = controller;
	}

	@Override
	public void onAdClosed() {
		// The result dialog appears 300 ms after the ad closes. Another interstitial is then
		// requested.
		controller.resultDialog.showAfterDelay(300L);
		controller.requestInterstitial();
	}
}
