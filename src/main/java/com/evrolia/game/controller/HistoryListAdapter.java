/*
 * Turns each stored match into a history row showing its title, the current user's name, the
 * opponent's name and a win or loss icon.
 */
package com.evrolia.game.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.Match;

import java.util.List;

class HistoryListAdapter extends ArrayAdapter<Match>{
	public HistoryListAdapter(History history, Context context, List<Match> objects) {
		// getView inflates its own row layout, so this built-in layout is not used for the rows.
		super(context, android.R.layout.simple_list_item_1, objects);
		this.history = history;
	}
	final History history;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // We need to load the layout from code
        LayoutInflater inflater = history.getLayoutInflater();
        // A new row is inflated on each call. Passing parent with false gives the row layout
        // params without attaching it.
        View itemView = inflater.inflate(R.layout.history_per_match_list_item, parent, false);

        Match item = getItem(position);
        TextView title = (TextView) itemView.findViewById(R.id.match_id);
        TextView userName = (TextView) itemView.findViewById(R.id.userName);
        TextView oppoName = (TextView) itemView.findViewById(R.id.oppoName);
        ImageView result = (ImageView) itemView.findViewById(R.id.win);
        
        // Concatenating with an empty string shows a null value as the text null rather than
        // throwing.
        title.setText("" + item.getTitle());
        // The user name is the same on every row and comes from the history screen.
        userName.setText("" + history.currentUser.getName());
        oppoName.setText("" + item.getOppo().getName());
        result.setImageResource(item.isUserWin() ? R.drawable.ic_win : R.drawable.ic_lose);

        return itemView;
	}

}
