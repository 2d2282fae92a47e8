/*
 * When the ad is closed, this shows the result dialog after 300 ms and starts loading the next ad.
 */
package com.evrolia.hezjouj.controller;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
final GameGplusController controller;

	AdClosedListener(GameGplusController c) {
		controller = c;
	}

	@Override
	public void onAdClosed() {
		controller.resultDialog.showAfterDelay(300l);
		controller.loadAd();
	}
}
