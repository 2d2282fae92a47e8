package com.evrolia.game.controller;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final GameController controller;

    AdCloseListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClosed() {
        controller.resultDialog.showDelayed(300L);
        controller.onAdDismissed();
    }
}
