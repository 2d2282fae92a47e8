/*
 * Starts the animation of a played card flying from the hand to the field. An overlay image is
 * placed exactly over the tapped card, the real card is hidden, the play sound is played, and the
 * overlay is animated toward the field view. CardFlyEndListener then completes the play when the
 * animation ends.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;

class CardFlyRunnable implements Runnable {

    final GameController controller;
    private final CardView card;
    private final SimpleHandView handView;
    private final ImageView cardImage;
    private final Card cardData;

    CardFlyRunnable(GameController controller, CardView card, SimpleHandView handView, ImageView cardImage, Card cardData) {
        this.controller = controller;
        this.card = card;
        this.handView = handView;
        this.cardImage = cardImage;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        // position the image element on the original card
        int[] loc = new int[2];
        card.getLocationInWindow(loc);

        // Vertical bounds come from layout offsets, the hand's top plus the card's top within the
        // hand, while horizontal bounds come from the window location. For example, a hand top of
        // 900 and a card top of 20 give top 920 and bottom 920 plus the card height.
        int top = handView.getTop() + card.getTop();
        int bottom = top + card.getHeight();
        int left = loc[0];
        int right = loc[0] + card.getWidth();

        controller.setViewBounds(cardImage, left, top, right, bottom);
        // Resets any scale left on this image by an earlier animation, so the overlay starts at
        // the card's size.
        cardImage.setScaleX(1.0F);
        cardImage.setScaleY(1.0F);
        cardImage.setVisibility(View.VISIBLE);
        card.setVisibility(View.INVISIBLE);

        if (controller.turnManager.getState() == GameState.End) {
            controller.soundManager.play(controller.getActivity(), SoundManager.playSoundId);

        } else if (cardData.effect != Effect.NONE) {
            controller.soundManager.play(controller.getActivity(), SoundManager.playSoundId);

        } else {
            controller.soundManager.play(controller.getActivity(), SoundManager.playSoundId);
        }

        Animator anim = com.evrolia.hezjouj.util.CardAnimations.moveCardToField(cardImage, controller.fieldView);
        // The end listener gets both the overlay and the original card view so it can hide one and
        // remove the other when the flight completes.
        anim.addListener(new CardFlyEndListener(CardFlyRunnable.this, cardImage, cardData, handView, card));

    }
}
