/*
 * Handles a tap in the emoji grid. If the owning adapter has a callback set, it dismisses the
 * panel and passes the tapped item on as an emoji.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.view.View;
import android.widget.AdapterView;

import com.evrolia.hezjouj.c.model.ScoredItem;

class EmojiClickListener implements AdapterView.OnItemClickListener {
	final ChatPagerAdapter owner;

	EmojiClickListener(ChatPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.listener != null) {
			owner.panel.dismiss();
			ScoredItem data = (ScoredItem) parent
					.getItemAtPosition(position);
			owner.listener.onEmojiSelected(data);
		}
	}
}
