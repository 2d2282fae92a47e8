package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;
import com.evrolia.hezjouj.manager.GameState;

class HandDrawEndWithTurnListener extends EmptyTabListener {
    final GameGplusController controller;
    private final SimpleHandView handView;

    HandDrawEndWithTurnListener(GameGplusController pController,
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
            controller.animationTask.start();
            if (controller.turnManager.getState() == GameState.Init && controller.userStarts) {
                controller.beginUserTurn();
            } else {
                controller.advanceTurn();
            }
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
