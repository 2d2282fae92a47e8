/*
 * Finishes a draw animation. It hides the deck stub icon, reveals the newest card in the hand
 * view, clears drawingCard so card taps are accepted again, and asks the controller's queue runner
 * to schedule its next work.
 */
package com.evrolia.hezjouj.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class HandDrawEndListener extends AnimationEndListener {
    final GameGplusController controller;
    private final SimpleHandView handView;

    HandDrawEndListener(GameGplusController pController,
                               SimpleHandView pHandView) {
        controller = pController;
        handView = pHandView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            controller.stubDeckIcon.setVisibility(View.GONE);
            handView.showLastCard();
            controller.drawingCard = false;
            controller.queueRunner.schedule();
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
