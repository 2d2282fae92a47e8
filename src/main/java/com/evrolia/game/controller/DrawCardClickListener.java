package com.evrolia.game.controller;

import android.view.View;

class DrawCardClickListener implements View.OnClickListener {
    final GameGplusController controller;

    DrawCardClickListener(GameGplusController pController) {
        controller = pController;
    }

    @Override
    public void onClick(View v) {
        controller.pileView.clearCards();
        controller.pileView.setDrawCallback(new DrawCardCallback(this));
    }
}
