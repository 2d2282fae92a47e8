/*
 * Runs when a card-draw animation ends. It reveals the drawn card, then either draws the next card
 * of a pending draw or ends the user's turn and resets the draw counters and the play flag.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class HandAnimationListener extends AnimationEndListener {

	private final SimpleHandView handView;
	final GameBluetoothController controller;

	HandAnimationListener(GameBluetoothController controller, SimpleHandView handAsCardViews) {
		this.controller = controller;
		this.handView = handAsCardViews;
	}

	@Override
	public void onAnimationEnd(Animator animation) {

		try {
			
			controller.stubDeckIcon.setVisibility(View.GONE);
			handView.showLastCard();
			controller.drawingCard = false;
			// With pendingDrawCount 2 and take2CardsDrawn 1, drawTake2Card is called; once the
			// counts are equal, the turn ends instead.
			if (controller.take2CardsDrawn < controller.turnManager.pendingDrawCount)
				controller.drawTake2Card();
			else {

				controller.turnManager.setState(GameState.UserTurn);
				controller.onGameStateChanged(GameState.UserTurn);
				controller.finishTurn();
				controller.take2CardsDrawn = 0;
				controller.turnManager.pendingDrawCount = 0;
				controller.playInProgress = false;
			}
		} catch (Exception e) {
			// Any exception from these steps goes to the controller's handleError instead of
			// leaving the animation callback.
			controller.handleError(e);

		}

	}

}
