/*
 * Text view whose typeface comes from a layout attribute. The first value of the TypefaceText
 * styleable is read as a string and resolved by FontManager, except in the layout editor.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrolia.hezjouj.Styleables;
import com.evrolia.hezjouj.manager.FontManager;

public class HTextView extends TextView {
    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styles = context.obtainStyledAttributes(attrs, Styleables.TypefaceText);
        String typeface = styles.getString(0);
        styles.recycle();

        if (!isInEditMode()) {
            setTypeface(FontManager.getInstance(getContext()).getTypeface(typeface));
        }
    }
}
