/*
 * Fills a grid with one image per item, using the drawable resource that each item reports.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.c.model.ScoredItem;

import java.util.List;

@SuppressLint("InflateParams")
public class EmojiAdapter extends ArrayAdapter<ScoredItem> {

	public EmojiAdapter(Context context, List<ScoredItem> objects) {
		// The layout passed to the superclass is never used, because getView inflates its own
		// cell.
		super(context, android.R.layout.simple_list_item_1, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ChatItemViewHolder holder;
		// A cell is inflated only when there is no view to recycle. Its icon lookup is stored in
		// the tag, so a reused cell gets it back from the holder.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.anchore_pager_chat_emoji_grid_item, null);

			holder = new ChatItemViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			holder = (ChatItemViewHolder) view.getTag();
		}

		ScoredItem data = getItem(position);
		holder.icon.setImageResource(data.getImageRes());

		return view;
	}
}
