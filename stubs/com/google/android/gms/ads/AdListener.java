// Stands in for AdMob's AdListener (never called, as no ad is served).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
