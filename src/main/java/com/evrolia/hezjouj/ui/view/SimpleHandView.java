/*
 * Row of CardViews in a horizontal scroller with a count label. The reversed attribute picks a
 * mirrored layout and deals cards face down. Cards are added hidden and only shown, and counted,
 * by showLastCard. Removal and clearing keep the list, container and count in step.
 */
package com.evrolia.hezjouj.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.Styleables;
import com.evrolia.hezjouj.card.Card;

import java.util.ArrayList;
import java.util.List;

public class SimpleHandView extends LinearLayout {
    private static final String TAG = SimpleHandView.class.getName();

    private List<CardView> cards = new ArrayList<CardView>();
    private boolean reversed;
    private ViewGroup cardContainer;
    private HorizontalScrollView scroller;
    private TextView countText;

    public SimpleHandView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        // In the layout editor the attribute is not read, so reversed stays false.
        if (!isInEditMode()) {
            TypedArray styles = getContext().obtainStyledAttributes(attrs, Styleables.Card);
            reversed = styles.getBoolean(0, false);
            styles.recycle();
        }

        if (reversed) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_simple_hand_reverse, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_simple_hand, this);
        }

        if (!isInEditMode()) {
            cardContainer = (ViewGroup) findViewById(R.id.container);
            scroller = (HorizontalScrollView) findViewById(R.id.scroller);
            countText = (TextView) findViewById(R.id.count);
        }
    }

    /**
     * Linear search; returns the first card with that rank, or null.
     */
    public CardView findCardByRank(int id) {

        for (CardView v : cards) {
            if (id == v.getCard().rank) {
                return v;
            }
        }

        return null;
    }

    public CardView addCard(Card c) {
        CardView cv = null;
        // A null card is only logged, and null is returned.
        if (c != null) {
            cv = new CardView(getContext());

            cv.setCard(c);

            if (reversed) {
                cv.setFaceDown();
            }

            cards.add(cv);
            cardContainer.addView(cv);
            // Stays hidden, and the count unchanged, until showLastCard.
            cv.setVisibility(View.INVISIBLE);
            scroller.fullScroll(View.FOCUS_RIGHT);

        } else {
            Log.d(TAG, "null card view");
        }

        return cv;
    }

    /**
     * The count resets to 0 and the list is replaced.
     */
    public void clearCards() {
        countText.setText("0");
        for (CardView v : cards) {
            cardContainer.removeView(v);
        }

        cards = new ArrayList<CardView>();
    }

    /**
     * Ignored for views not in this hand.
     */
    public void removeCard(View v) {
        if (cards.contains(v)) {
            cards.remove(v);
            cardContainer.removeView(v);
            countText.setText(String.valueOf(cards.size()));
        }
    }

    public void scrollToCard(CardView view) {
        // Scrolls so the card's center lands at half of this view's right edge. With right 1000
        // and a card at left 800, width 100: 800 - 500 + 50 = 350. A card at left 100 gives -350,
        // so it scrolls to 100 instead.
        int x = getRight() / 2;
        int delta = view.getLeft() - x + view.getWidth() / 2;
        if (delta < 0) {
            delta = view.getLeft();
        }

        ObjectAnimator.ofInt(scroller, "scrollX", delta).start();
    }

    /**
     * Matches by identity, not equals.
     */
    public CardView findCard(Card card) {
        for (CardView v : cards) {
            if (card == v.getCard()) {
                return v;
            }
        }

        return null;
    }

    /**
     * Needs at least one card. The most recently added card becomes visible and the count catches
     * up.
     */
    public void showLastCard() {
        scroller.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        CardView v = cards.get(cards.size() - 1);
        v.setVisibility(View.VISIBLE);
        countText.setText(String.valueOf(cards.size()));
    }
}
