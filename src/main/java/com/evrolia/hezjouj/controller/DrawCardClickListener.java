package com.evrolia.hezjouj.controller;

import android.view.View;

class DrawCardClickListener implements View.OnClickListener {
    final GameGplusController controller;

    DrawCardClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        controller.chatPagerView.show();
        controller.chatPagerView.setListener(new DrawCardCallback(this));
    }
}
