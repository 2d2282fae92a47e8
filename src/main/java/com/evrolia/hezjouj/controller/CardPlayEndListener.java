/*
 * Completes a card play after the fly-to-field animation. It hides the stub image and removes the
 * card from the current player's hand and from the hand view. It then records and shows the card
 * on the field, updates the suit icon and deck counts, clears playInProgress and the card's click
 * listener, and calls finishRound when the turn manager is at End. Unlike CardMoveEndListener, it
 * neither applies card effects nor calls finishTurnIfNeeded. The hand size is logged before and
 * after the removal.
 */
package com.evrolia.hezjouj.controller;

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

class CardPlayEndListener extends AnimationEndListener {
    final CardPlayRunnable parent;
    private final ImageView imageView;
    private final Card card;
    private final SimpleHandView handView;
    private final CardView cardView;

    CardPlayEndListener(CardPlayRunnable pParent,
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
            Log.d(GameGplusController.TAG, "onAnimationEnd");
            imageView.setVisibility(View.INVISIBLE);
            // The hand is read once and reused for both log lines and the removal, so all three
            // act on the same object.
            Hand hand = parent.controller.turnManager.getCurrentPlayer().getState();
            Log.w(GameGplusController.TAG, parent.controller.turnManager.getCurrentPlayer()
                    .getClass().getSimpleName() + " hand size : " + hand.size());
            hand.remove(card);
            // remove processed card
            handView.removeCard(cardView);
            Log.w(GameGplusController.TAG, parent.controller.turnManager.getCurrentPlayer()
                    .getClass().getSimpleName() + " hand size : " + hand.size());
            parent.controller.fieldManager.record(card);
            parent.controller.fieldView.addCard(card);
            parent.controller.showSuitIcon(card.suit);
            parent.controller.updateDeckCounts();
            // Clearing playInProgress lets the draw pile accept taps again.
            parent.controller.playInProgress = false;
            // Removing the listener keeps the played card view from triggering another play.
            cardView.setOnClickListener(null);

            // game over
            if (parent.controller.turnManager.getState() == GameState.End) {
                parent.controller.finishRound();
            }
        } catch (Exception e) {
            // failures after the animation are ignored
        }
    }
}
