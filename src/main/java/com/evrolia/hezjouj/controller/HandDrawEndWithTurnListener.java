/*
 * Does the same clean-up as HandDrawEndListener after a draw animation, then moves the game on. If
 * the turn manager is still in Init and the controller's versionMismatch flag is set, it calls
 * initializeGameOld. In every other case it calls finishTurnIfNeeded, so a draw made during play
 * can end the turn.
 */
package com.evrolia.hezjouj.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;
import com.evrolia.hezjouj.manager.GameState;

class HandDrawEndWithTurnListener extends AnimationEndListener {
    final GameGplusController controller;
    private final SimpleHandView handView;

    HandDrawEndWithTurnListener(GameGplusController pController,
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
            // The queue runner is scheduled before the branch, so it runs whichever path is taken.
            controller.queueRunner.schedule();
            if (controller.turnManager.getState() == GameState.Init && controller.versionMismatch) {
                controller.initializeGameOld();
            } else {
                controller.finishTurnIfNeeded();
            }
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
