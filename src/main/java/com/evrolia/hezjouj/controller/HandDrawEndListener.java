package com.evrolia.hezjouj.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class HandDrawEndListener extends EmptyTabListener {
    final GameGplusController controller;
    private final SimpleHandView handView;

    HandDrawEndListener(GameGplusController pController,
                               SimpleHandView pHandView) {
        controller = pController;
        handView = pHandView;
    }

    @Override
    public void onAnimationEnd(com.a.a.a animation) {
        try {
            controller.stubDeckIcon.setVisibility(View.GONE);
            handView.showLastCard();
            controller.isFinished = false;
            controller.queueRunner.schedule();
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
