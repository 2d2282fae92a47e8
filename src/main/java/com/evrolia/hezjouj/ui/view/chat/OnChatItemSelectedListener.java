/*
 * Callback for items chosen in the chat panel; stickers also arrive through the emoji method.
 */
package com.evrolia.hezjouj.ui.view.chat;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;

public interface OnChatItemSelectedListener {
	public void onMessageSelected(LabeledItem mail);
	public void onEmojiSelected(ScoredItem emoji);
}
