/*
 * Reacts to a chat pick from the pager. It plays the button sound, shows the choice in the user's
 * own bubble and sends a token for it to the opponent. It reaches the controller through the outer
 * click listener.
 */
package com.evrolia.game.controller;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.PagerListener;

class ChatSelectionListener implements PagerListener{

	@Override
	public void onTextSelected(LabeledItem i) {
		outer.controller.soundManager.play(outer.controller.getActivity(), SoundManager.buttonSoundId);
		outer.controller.userChatBubble.showText(i.getText());
		outer.controller.userChatBubble.show();
		// The bubble shows the item's text, but the item's title is what gets sent.
		outer.controller.sendChat(i.getTitle());
	}

	@Override
	public void onEmojiSelected(ScoredItem i) {
		outer.controller.soundManager.play(outer.controller.getActivity(), SoundManager.buttonSoundId);
		outer.controller.userChatBubble.showEmoji(i.getImageRes());
		outer.controller.userChatBubble.show();
		// Emojis likewise send their caption, not the image resource.
		outer.controller.sendChat(i.getCaption());
	}

	final ChatClickListener outer;

	ChatSelectionListener(ChatClickListener outer) {
		super();
		this.outer = outer;
	}

}
