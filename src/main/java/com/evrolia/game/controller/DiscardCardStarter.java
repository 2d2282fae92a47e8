/*
 * Starts the discard animation for one card. An overlay image is placed over the card's on-screen
 * rectangle and shown while the card view is hidden. The play sound is played, and the overlay is
 * moved to the field with a DiscardCardEndListener attached to finish the update when the motion
 * ends. View positions are read when run executes, so they reflect the layout at that moment.
 */
package com.evrolia.game.controller;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.util.CardAnimations;

class DiscardCardStarter implements Runnable {
	final GameBluetoothController controller;
	private final CardView cardView;
	private final SimpleHandView handView;
	private final ImageView imageView;
	private final Card card;

	DiscardCardStarter(GameBluetoothController controller, CardView cardView, SimpleHandView handView, ImageView imageView, Card card) {
		this.controller = controller;
		this.cardView = cardView;
		this.handView = handView;
		this.imageView = imageView;
		this.card = card;
	}

	@Override
	public void run() {
		final int[] location = new int[2];
		// x comes from the card's window location, but y adds the card's top to the hand view's
		// top. Example: hand top 900, card top 20 and height 150 give top 920 and bottom 1070.
		this.cardView.getLocationInWindow(location);
		final int top = this.handView.getTop() + this.cardView.getTop();
		final int bottom = top + this.cardView.getHeight();
		final int left = location[0];
		final int right = location[0] + this.cardView.getWidth();
		this.controller.setViewBounds(this.imageView, left, top, right, bottom);

		// Scale is reset to 1 because moveCardToField animates scale from the current value up to
		// 1.2 and back to 1.
		this.imageView.setScaleX(1F);
		this.imageView.setScaleY(1F);

		this.imageView.setVisibility(View.VISIBLE);
		this.cardView.setVisibility(View.INVISIBLE);

		if (this.card.effect != Effect.NONE) {
			this.controller.soundManager.play(this.controller.getActivity(), SoundManager.playSoundId);
		} else {
			this.controller.soundManager.play(this.controller.getActivity(), SoundManager.playSoundId);
		}

		final AnimatorSet moveAnimatorSet = CardAnimations.moveCardToField(this.imageView, this.controller.fieldView);

		// The listener is attached after moveCardToField has already started the set; its end
		// callback still fires once the motion completes.
		moveAnimatorSet.addListener(new DiscardCardEndListener(this, this.imageView, this.card, this.handView, this.cardView));
	}
}
