/*
 * Completes a played card once its move animation ends. It makes the same hand, view and field
 * updates as a discard, then decides what follows. The round finishes when the state is End. A
 * card with an effect has it applied to the current player. Otherwise the turn finishes unless the
 * game is still in Init. Errors go to the controller's error handler.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class PlayCardEndListener extends AnimationEndListener {
	final PlayCardStarter starter;
	private final ImageView imageView;
	private final Card card;
	private final SimpleHandView handView;
	private final CardView cardView;

	PlayCardEndListener(PlayCardStarter starter, ImageView imageView, Card card, SimpleHandView handView, CardView cardView) {
		this.starter = starter;
		this.imageView = imageView;
		this.card = card;
		this.handView = handView;
		this.cardView = cardView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			this.imageView.setVisibility(View.INVISIBLE);

			this.starter.controller.turnManager.getCurrentPlayer().getState().remove(this.card);

			this.handView.removeCard(this.cardView);

			this.starter.controller.fieldManager.record(this.card);
			this.starter.controller.fieldView.addCard(this.card);
			this.starter.controller.showSuitIcon(this.card.suit);
			this.starter.controller.updateDeckCounts();

			this.starter.controller.playInProgress = false;
			this.cardView.setOnClickListener(null);

			// If the state is still End after finishRound, the effect branch is skipped. Because
			// End is not Init, finishTurn is then also called.
			if (this.starter.controller.turnManager.getState() == GameState.End) {
				this.starter.controller.finishRound();
			}
			if (this.card.effect != Effect.NONE && this.starter.controller.turnManager.getState() != GameState.End) {
				this.starter.controller.turnManager.getCurrentPlayer().applyEffect(this.card.effect);
			} else if (this.starter.controller.turnManager.getState() != GameState.Init) {
				this.starter.controller.finishTurn();
			}
		} catch (Exception e) {
			this.starter.controller.handleError(e);
		}
	}
}
