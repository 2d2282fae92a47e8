/*
 * Runs when the animation of a drawn card into a hand ends. It hides the stub deck icon, reveals
 * the hand's last card and clears the drawing flag. It then compares take2CardsDrawn with the turn
 * manager's pendingDrawCount to decide what comes next: finish the deal, pass the turn, draw
 * another penalty card, or end the penalty draw.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class HandAnimationEndListener extends AnimationEndListener {

    final GameController controller;
    private final SimpleHandView handView;

    HandAnimationEndListener(GameController controller, SimpleHandView handView) {
        this.controller = controller;
        this.handView = handView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            controller.stubDeckIcon.setVisibility(View.GONE);
            handView.showLastCard();
            controller.drawingCard = false;

            // Zero means an ordinary draw: during Init it is a dealt card; otherwise the turn
            // passes.
            if (controller.take2CardsDrawn <= 0) {
                if (controller.turnManager.getState() == GameState.Init) {
                    controller.onDealFinished();
                } else {
                    controller.turnManager.nextTurn();
                }
            } else if (controller.take2CardsDrawn < controller.turnManager.pendingDrawCount) {
                // more cards still to draw
                controller.drawTake2Card();
            } else {
                // all cards drawn, hand the turn back to the user
                controller.turnManager.setState(GameState.UserTurn);
                // The state is set to UserTurn before nextTurn, and then both counters reset so
                // the next penalty draw starts from zero. For example, with pendingDrawCount 2,
                // this branch runs after the second card.
                controller.turnManager.nextTurn();
                controller.take2CardsDrawn = 0;
                controller.turnManager.pendingDrawCount = 0;
                controller.playInProgress = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
