/*
 * Handles picks in the chat pager: it plays the button sound, shows the choice in the user's own
 * chat bubble, then passes a key string to sendChat.
 */
package com.evrolia.hezjouj.controller;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.PagerListener;

class ChatSelectionListener implements PagerListener {
    final ChatClickListener parent;

    ChatSelectionListener(ChatClickListener pParent) {
        parent = pParent;
    }

    @Override
    public void onTextSelected(LabeledItem item) {
        parent.controller.soundManager.play(parent.controller.getActivity(), SoundManager.buttonSoundId);
        parent.controller.userChatBubble.showText(item.getText());
        parent.controller.userChatBubble.show();
        // The bubble shows getText, but sendChat receives getTitle, so the text shown and the text
        // sent can differ.
        parent.controller.sendChat(item.getTitle());
    }

    @Override
    public void onEmojiSelected(ScoredItem item) {
        parent.controller.soundManager.play(parent.controller.getActivity(), SoundManager.buttonSoundId);
        parent.controller.userChatBubble.showEmoji(item.getImageRes());
        parent.controller.userChatBubble.show();
        // For an emoji, sendChat receives the caption, not the image resource.
        parent.controller.sendChat(item.getCaption());
    }
}
