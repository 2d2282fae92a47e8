/*
 * When a full-screen ad is closed, shows the result dialog after a 300 ms delay and asks the
 * controller to request the next interstitial.
 */
package com.evrolia.game.controller;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final GameController controller;

    AdCloseListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClosed() {
        controller.resultDialog.showAfterDelay(300L);
        controller.requestInterstitial();
    }
}
