/*
 * Completes a card move once the card's fly-to-field animation ends. The stub image is hidden, and
 * the card leaves the current player's hand and the hand view. It is then recorded and drawn on
 * the field, and the suit icon and deck counts are refreshed. Next, playInProgress and the card's
 * click listener are cleared, and the round is finished if the turn manager is at End. If the card
 * has an effect and the game is not at End, the effect is applied to the current player;
 * otherwise, in any state but Init, finishTurnIfNeeded runs, including at End after finishRound.
 */
package com.evrolia.hezjouj.controller;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class CardMoveEndListener extends AnimationEndListener {
    /**
     * The runnable that started the animation, used only to reach its controller.
     */
    final CardMoveRunnable parent;
    private final ImageView imageView;
    private final Card card;
    private final SimpleHandView handView;
    private final CardView cardView;

    CardMoveEndListener(CardMoveRunnable pParent,
                               ImageView pImageView,
                               Card pCard,
                               SimpleHandView pHandView,
                               CardView pCardView) {
        parent = pParent;
        imageView = pImageView;
        card = pCard;
        handView = pHandView;
        cardView = pCardView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            imageView.setVisibility(View.INVISIBLE);
            parent.controller.turnManager.getCurrentPlayer().getState().remove(card);
            // remove processed card
            handView.removeCard(cardView);
            parent.controller.fieldManager.record(card);
            parent.controller.fieldView.addCard(card);
            parent.controller.showSuitIcon(card.suit);
            parent.controller.updateDeckCounts();
            // Clearing this reopens the draw pile, which ignores taps while a play is in progress.
            parent.controller.playInProgress = false;
            // Dropping the listener stops the played card view from starting another play.
            cardView.setOnClickListener(null);
            // game over
            if (parent.controller.turnManager.getState() == GameState.End) {
                parent.controller.finishRound();
            }
            // activate effect if any
            if (card.effect != Effect.NONE && parent.controller.turnManager.getState() != GameState.End) {
                parent.controller.turnManager.getCurrentPlayer().applyEffect(card.effect);
            } else if (parent.controller.turnManager.getState() != GameState.Init) {
                parent.controller.finishTurnIfNeeded();
            }
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
