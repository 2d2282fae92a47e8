package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class HandAnimationEndListener extends EmptyTabListener {

    final GameController controller;
    private final SimpleHandView handView;

    HandAnimationEndListener(GameController controller, SimpleHandView handView) {
        this.controller = controller;
        this.handView = handView;
    }

    @Override
    public void b(com.a.a.a animator) {
        try {
            controller.movingCardView.setVisibility(View.GONE);
            handView.rearrange();
            controller.isDrawing = false;

            if (controller.drawnCount <= 0) {
                if (controller.turnManager.getState() == GameState.Init) {
                    controller.onDealFinished();
                } else {
                    controller.turnManager.nextTurn();
                }
            } else if (controller.drawnCount < controller.turnManager.cardsToDraw) {
                // more cards still to draw
                controller.drawNextCard();
            } else {
                // all cards drawn, hand the turn back to the user
                controller.turnManager.setState(GameState.UserTurn);
                controller.turnManager.nextTurn();
                controller.drawnCount = 0;
                controller.turnManager.cardsToDraw = 0;
                controller.isBusy = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
