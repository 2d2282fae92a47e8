/*
 * Anchored popup showing text, using the fade window animation instead of the default float.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

public class TextPopupView extends AnchoredPopup {
    private TextView textView;

    public TextPopupView(Context context, int layout) {
        super(context, layout);
        textView = (TextView) contentView.findViewById(R.id.text);

        setAnimationEnabled(true);
    }
}
