/*
 * Finishes a card play once the flying-card animation ends. It hides the moving image, takes the
 * card out of the current player's state and the hand view, records it on the field, and refreshes
 * the suit icon and deck counts. It then shows the replay dialog if the game has ended, applies
 * the card's effect to the current player, or passes the turn. Any exception is printed rather
 * than thrown, so a failure skips the remaining steps without crashing the animation callback.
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

class CardFlyEndListener extends AnimationEndListener {

    final CardFlyRunnable parent;
    private final ImageView image;
    private final Card card;
    private final SimpleHandView handView;
    private final CardView cardView;

    CardFlyEndListener(CardFlyRunnable parent, ImageView image, Card card, SimpleHandView handView, CardView cardView) {
        this.parent = parent;
        this.image = image;
        this.card = card;
        this.handView = handView;
        this.cardView = cardView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        try {
            image.setVisibility(View.INVISIBLE);
            parent.controller.turnManager.getCurrentPlayer().getState().remove(card);
            handView.removeCard(cardView);

            parent.controller.playInProgress = false;
            // Detaching the click listener keeps the removed card view from starting another play.
            cardView.setOnClickListener(null);

            // add to field cards
            parent.controller.fieldManager.record(card);
            parent.controller.fieldView.addCard(card);

            // change suit if needed!
            parent.controller.showSuitIcon(card.suit);
            parent.controller.updateDeckCounts();

            // game ended after current card
            if (parent.controller.turnManager.getState() == GameState.End) {
                parent.controller.showReplayDialog();
            }

            // handle the effect
            if (card.effect != Effect.NONE && parent.controller.turnManager.getState() != GameState.End) {
                parent.controller.turnManager.getCurrentPlayer().applyEffect(card.effect);

            } else if (parent.controller.turnManager.getState() != GameState.Init) {
                // Reached for effect-free cards, or once the game has ended; the turn advances in
                // every state except Init.
                parent.controller.turnManager.nextTurn();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
