/*
 * First step of deleting a saved match. The delete button's tag holds the row's ViewHolder, and
 * that holder's row view tag holds the MatchGroup; the adapter sets both. The listener hides the
 * row, shows the confirmation panel, and wires its yes and no buttons to the confirm or cancel
 * listeners.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.MatchGroup;

class DeleteClickListener implements View.OnClickListener {

    final SavedMatchesAdapter adapter;

    DeleteClickListener(SavedMatchesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        MatchGroup match = (MatchGroup) holder.rowView.getTag();

        holder.rowView.setVisibility(View.GONE);
        holder.confirmView.setVisibility(View.VISIBLE);

        holder.confirmView.findViewById(R.id.yes)
                .setOnClickListener(new ConfirmDeleteClickListener(DeleteClickListener.this, match));

        holder.confirmView.findViewById(R.id.no)
                .setOnClickListener(new CancelDeleteClickListener(DeleteClickListener.this, holder));
    }
}
