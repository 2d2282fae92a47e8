/*
 * Runs when the deal animation ends. It hides the flying deck icon, reveals the newly dealt card
 * and clears the controller's drawing flag before rescheduling. It then checks the turn while the
 * game is still in its Init state, and otherwise finishes the turn. Any exception goes to the
 * controller's error handler.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class DealEndListener extends AnimationEndListener {
	final GameBluetoothController controller;
	private final SimpleHandView handView;

	DealEndListener(GameBluetoothController controller, SimpleHandView handView) {
		this.controller = controller;
		this.handView = handView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			this.controller.stubDeckIcon.setVisibility(View.GONE);
			this.handView.showLastCard();

			this.controller.drawingCard = false;
			this.controller.scheduler.schedule();

			if (this.controller.turnManager.getState() == GameState.Init) {
				this.controller.checkTurn();
			} else {
				this.controller.finishTurn();
			}
		} catch (Exception e) {
			this.controller.handleError(e);
		}
	}
}
