/*
 * Handles a tap in the message list. With a callback set on the owning adapter, it dismisses the
 * panel and passes on the tapped item; with no callback, the tap does nothing.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.view.View;
import android.widget.AdapterView;

import com.evrolia.hezjouj.c.model.LabeledItem;

class MessageClickListener implements AdapterView.OnItemClickListener {
	final ChatPagerAdapter owner;
	
	MessageClickListener(ChatPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.panel.dismiss();
			LabeledItem data = (LabeledItem) parent
					.getItemAtPosition(position);
			owner.listener.onMessageSelected(data);
		}
	}
}
