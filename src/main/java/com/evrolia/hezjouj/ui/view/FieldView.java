/*
 * Frame that inflates the field layout into itself and shows a CardView for each card added to its
 * inner container.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;

public class FieldView extends FrameLayout {
    private ViewGroup container;
    private CardView card;

    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_field, this);
        // The container is not looked up in the layout editor preview.
        if (!isInEditMode()) {
            container = (ViewGroup) findViewById(R.id.container);
        }
    }

    public void clear() {
        container.removeAllViews();
        card = null;
    }

    /**
     * Does not clear earlier views; card keeps only the most recently added one.
     */
    public void addCard(Card c) {
        CardView cv = new CardView(getContext());
        cv.setCard(c);
        card = cv;
        cv.setVisibility(View.VISIBLE);
        container.addView(cv);
    }
}
