package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;

/**
 * The deck : a card back, nothing while it is empty.
 */
public class DeckView extends ImageView {

    public DeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new deck view shows the card back, as a full deck.
        refresh();
    }

    public void setEmptyDeckIcon() {
        // Clearing the drawable hides the deck; refresh shows the back again.
        setImageDrawable(null);
    }

    public void refresh() {
        setImageResource(R.drawable.s_back);
    }
}
