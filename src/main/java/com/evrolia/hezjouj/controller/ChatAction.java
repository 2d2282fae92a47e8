/*
 * Queued action that shows an incoming chat message. The data store parses the text into an item,
 * and the opponent's chat bubble shows a scored item as an emoji image or a labeled item as text.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.NamedItem;
import com.evrolia.hezjouj.c.model.ScoredItem;

class ChatAction extends GameAction {
	final GameGplusController controller;
	String text;

	ChatAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : Chat");
		NamedItem item = controller.dataStore.parseItem(text);
		// Any other item type, or a null parse result, fails both instanceof checks, so nothing is
		// shown.
		if (item instanceof ScoredItem) {
			controller.oppoChatBubble.showEmoji(((ScoredItem) item).getImageRes());
			controller.oppoChatBubble.show();
		} else if (item instanceof LabeledItem) {
			controller.oppoChatBubble.showText(((LabeledItem) item).getText());
			controller.oppoChatBubble.show();
		}
	}
}
