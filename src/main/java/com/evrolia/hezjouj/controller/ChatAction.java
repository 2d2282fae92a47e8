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
		NamedItem item = controller.itemParser.parseItem(text);
		if (item instanceof ScoredItem) {
			controller.chatView.addMessage(((ScoredItem) item).getScore());
			controller.chatView.show();
		} else if (item instanceof LabeledItem) {
			controller.chatView.addMessage(((LabeledItem) item).getSubtitle());
			controller.chatView.show();
		}
	}
}
