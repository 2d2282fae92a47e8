/*
 * Passes chat pager selections to the ChatPagerView's listener. Picks made before a listener is
 * set are dropped, and message picks arrive as onTextSelected.
 */
package com.evrolia.hezjouj.ui.view;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;
import com.evrolia.hezjouj.ui.view.chat.OnChatItemSelectedListener;

class PagerForwarder implements OnChatItemSelectedListener {
    final ChatPagerView pagerView;

    PagerForwarder(ChatPagerView pagerView) {
        this.pagerView = pagerView;
    }

    @Override
    public void onMessageSelected(LabeledItem item) {
        if (pagerView.listener != null) {
            pagerView.listener.onTextSelected(item);
        }
    }

    @Override
    public void onEmojiSelected(ScoredItem item) {
        if (pagerView.listener != null) {
            pagerView.listener.onEmojiSelected(item);
        }
    }
}
