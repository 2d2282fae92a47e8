/*
 * Receives text and emoji picks from the chat pager.
 */
package com.evrolia.hezjouj.ui.view;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;

public interface PagerListener {
    public void onTextSelected(LabeledItem item);

    public void onEmojiSelected(ScoredItem item);
}
