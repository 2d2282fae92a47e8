// Stands in for AdMob's InterstitialAd: serves no ads, so isLoaded() stays false and the callers take their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false in this stub; AdMob's turns true once an ad loads.
		return false;
	}

	public void show() {
	}
}
