/*
 * Shows each message item as a row whose name text is the item's text.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.c.model.LabeledItem;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<LabeledItem> {

	public MessageAdapter(Context context, List<LabeledItem> objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call against the parent, without attaching it, and
		// convertView is ignored, so rows are never reused.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.anchore_pager_chat_msg_item, parent, false);
		((TextView) view.findViewById(R.id.name)).setText(getItem(position)
				.getText());
		return view;
	}
}
