/*
 * Starts the animation that carries a played card from the hand to the field. A stub image is
 * placed over the card's spot on screen, the stub is shown and the real card view is hidden. The
 * play sound then plays and the stub is animated into the field view. CardMoveEndListener finishes
 * the move in the game state when the animation ends.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.util.CardAnimations;

class CardMoveRunnable implements Runnable {
    final GameGplusController controller;
    private final CardView cardView;
    private final SimpleHandView handView;
    private final ImageView imageView;
    private final Card card;

    CardMoveRunnable(GameGplusController pController,
                     CardView pCardView,
                     SimpleHandView pHandView,
                     ImageView pImageView,
                     Card pCard) {
        controller = pController;
        cardView = pCardView;
        handView = pHandView;
        imageView = pImageView;
        card = pCard;
    }

    @Override
    public void run() {
        // show stub view

        int[] location = new int[2];
        cardView.getLocationInWindow(location);

        // Vertical bounds come from layout offsets and horizontal bounds from the window position;
        // for example, a hand top of 800, a card top of 10 and a height of 120 give y 810 and b
        // 930.
        int y = handView.getTop() + cardView.getTop();
        int b = y + cardView.getHeight();
        int l = location[0];
        int r = location[0] + cardView.getWidth();

        controller.setViewBounds(imageView, l, y, r, b);
        // Scale is reset to 1 so the stub starts at full card size, whatever an earlier animation
        // left on it.
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.INVISIBLE);
        controller.soundManager.play(controller.getActivity(), SoundManager.playSoundId);
        CardAnimations.moveCardToField(imageView, controller.fieldView)
                .addListener(new CardMoveEndListener(this, imageView, card, handView, cardView));
    }
}
