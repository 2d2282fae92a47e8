/*
 * Button whose typeface comes from a layout attribute. The first value of the TypefaceText
 * styleable is read as a string and resolved by FontManager, except in the layout editor.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.evrolia.hezjouj.Styleables;
import com.evrolia.hezjouj.manager.FontManager;

public class HButton extends Button {
    public HButton(Context context) {
        this(context, null);
    }

    public HButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styles = context.obtainStyledAttributes(attrs, Styleables.TypefaceText);
        String typeface = styles.getString(0);
        // The string is already copied, so the array can be recycled before the font lookup.
        styles.recycle();

        if (!isInEditMode()) {
            setTypeface(FontManager.getInstance(getContext()).getTypeface(typeface));
        }
    }
}
