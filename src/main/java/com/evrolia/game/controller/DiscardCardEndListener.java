/*
 * Completes a discard after its move animation ends. It hides the flying overlay, removes the card
 * from both the current player's hand model and the hand view, records it on the field, and
 * refreshes the counts and suit icon. It then releases the controller's play lock. The controller
 * is reached through the DiscardCardStarter that created this listener.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Hand;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class DiscardCardEndListener extends AnimationEndListener {
	final DiscardCardStarter starter;
	private final ImageView imageView;
	private final Card card;
	private final SimpleHandView handView;
	private final CardView cardView;

	DiscardCardEndListener(DiscardCardStarter starter, ImageView imageView, Card card, SimpleHandView handView, CardView cardView) {
		this.starter = starter;
		this.imageView = imageView;
		this.card = card;
		this.handView = handView;
		this.cardView = cardView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			Log.d(GameBluetoothController.TAG, "onAnimationEnd");

			this.imageView.setVisibility(View.INVISIBLE);

			final Hand currentHand = this.starter.controller.turnManager.getCurrentPlayer().getState();

			Log.w(GameBluetoothController.TAG, this.starter.controller.turnManager.getCurrentPlayer().getClass().getSimpleName() + " hand size : " + currentHand.size());
			// The two hand-size logs around this removal show the model hand's size before and
			// after the card is taken out.
			currentHand.remove(this.card);
			this.handView.removeCard(this.cardView);
			Log.w(GameBluetoothController.TAG, this.starter.controller.turnManager.getCurrentPlayer().getClass().getSimpleName() + " hand size : " + currentHand.size());

			this.starter.controller.fieldManager.record(this.card);
			this.starter.controller.fieldView.addCard(this.card);
			this.starter.controller.updateDeckCounts();
			this.starter.controller.showSuitIcon(this.card.suit);

			// playInProgress is cleared only after the field has been updated. Dropping the click
			// listener keeps the removed card view from being played again.
			this.starter.controller.playInProgress = false;
			this.cardView.setOnClickListener(null);

			// A discard never applies an effect or finishes the turn here; it only ends the round
			// once the turn state has reached End.
			if (this.starter.controller.turnManager.getState() == GameState.End) {
				this.starter.controller.finishRound();
			}
		} catch (Exception e) {
			this.starter.controller.handleError(e);
		}
	}
}
