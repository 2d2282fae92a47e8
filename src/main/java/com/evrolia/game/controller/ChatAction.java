/*
 * Turns an incoming chat message into a bubble on the opponent's side: the data store parses the
 * text into an item, and the item's kind picks between an emoji image and plain text.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.NamedItem;
import com.evrolia.hezjouj.c.model.ScoredItem;

/**
 * Chat action.
 */
class ChatAction extends GameAction {

	final GameBluetoothController controller3;

	String message;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	ChatAction(GameBluetoothController controller){
		super(controller);
		this.controller3 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : Chat");
		final NamedItem namedItem = controller3.dataStore.parseItem(message);
		// Only the two item kinds checked here show the bubble; any other result, including null,
		// leaves it untouched.
		if (namedItem instanceof ScoredItem) {
			controller3.oppoChatBubble.showEmoji(((ScoredItem) namedItem).getImageRes());
			controller3.oppoChatBubble.show();
		} else if (namedItem instanceof LabeledItem) {
			controller3.oppoChatBubble.showText(((LabeledItem) namedItem).getText());
			controller3.oppoChatBubble.show();
		}
	}
}
