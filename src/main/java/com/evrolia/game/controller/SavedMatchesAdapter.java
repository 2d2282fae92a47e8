/*
 * List adapter that turns saved MatchGroup records into rows showing the user and opponent scores,
 * the match length, both player icons and a delete button. Each row is inflated fresh, ignoring
 * convertView. Its ViewHolder and match are stored in view tags that the delete listeners later
 * read back. The opponent icon comes from the controller's theme, and the user icon is loaded
 * through the controller's API client.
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
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.util.ImageUtils;

import java.util.List;

class SavedMatchesAdapter extends ArrayAdapter<MatchGroup> {

    final GameController controller;

    public SavedMatchesAdapter(GameController controller, Context context, List data) {
        // The built-in list item layout only satisfies the super constructor; getView inflates its
        // own layout.
        super(context, android.R.layout.simple_list_item_1, data);
        this.controller = controller;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rowView = inflater.inflate(R.layout.list_item_saved_match, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        // The root view is tagged with the holder; this is a different view from the inner row
        // view, which is tagged with the match below.
        rowView.setTag(viewHolder);

        viewHolder.userScore = (TextView) rowView.findViewById(R.id.userScore);
        viewHolder.oppoScore = (TextView) rowView.findViewById(R.id.oppoScore);
        viewHolder.matchesNumber = (TextView) rowView.findViewById(R.id.matches_number);
        viewHolder.deleteButton = (ImageView) rowView.findViewById(R.id.delete);
        viewHolder.rowView = rowView.findViewById(R.id.row);
        viewHolder.confirmView = rowView.findViewById(R.id.confirm);
        viewHolder.oppoIcon = (ImageView) rowView.findViewById(R.id.oppoIcon);
        viewHolder.userIcon = (ImageView) rowView.findViewById(R.id.userIcon);

        MatchGroup data = getItem(position);
        viewHolder.userScore.setText("" + data.getUserScore());
        viewHolder.oppoScore.setText("" + data.getOppoScore());
        viewHolder.matchesNumber.setText("" + data.getMatchesNumber());
        viewHolder.oppoIcon.setImageResource(controller.theme.iconRes);

        ImageUtils.loadPlayerIcon(getContext(), controller.apiClient, viewHolder.userIcon);

        // DeleteClickListener reads the holder from the delete button's tag, and the match from
        // the inner row view's tag, so both tags must be set before a click.
        viewHolder.deleteButton.setTag(viewHolder);
        viewHolder.rowView.setTag(data);

        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(SavedMatchesAdapter.this));

        return rowView;
    }

}
