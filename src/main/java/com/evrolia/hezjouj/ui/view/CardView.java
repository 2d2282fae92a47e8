/*
 * An image view holding a card: setCard stores the card and shows its small image, while
 * setFaceDown only swaps the image and keeps the stored card.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;

/**
 * Shows a card, face up or face down.
 */
public class CardView extends ImageView {
    private Card card;

    public CardView(Context context) {
        super(context);
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        setImageResource(card.smallImageRes);
    }

    public void setFaceDown() {
        setImageResource(R.drawable.s_back);
    }
}
