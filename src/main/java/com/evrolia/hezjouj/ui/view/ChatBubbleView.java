/*
 * Anchored chat bubble whose content is either a line of text or an emoji image, switched by the
 * two show methods.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

public class ChatBubbleView extends AnchoredPopup {
    private TextView textView;
    private ImageView emojiView;

    public ChatBubbleView(Context context) {
        this(context, R.layout.anchore_chat_msg);
    }

    public ChatBubbleView(Context context, int layout) {
        super(context, layout);

        textView = (TextView) contentView.findViewById(R.id.text);
        emojiView = (ImageView) contentView.findViewById(R.id.emoji);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space and the bubble wraps only what
     * is shown.
     */
    public void showEmoji(int resId) {
        textView.setVisibility(View.GONE);
        emojiView.setVisibility(View.VISIBLE);
        emojiView.setImageResource(resId);
    }

    public void showText(String text) {
        emojiView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
