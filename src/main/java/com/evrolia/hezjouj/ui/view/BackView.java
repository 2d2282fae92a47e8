/*
 * A text view that installs a BackClickListener bound to itself as soon as it is inflated.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A back button.
 */
public class BackView extends TextView {

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new BackClickListener(this));
    }
}
