/*
 * Undoes a pending delete in a saved-match row: shows the normal row again and hides the yes/no
 * confirmation panel that DeleteClickListener swapped in.
 */
package com.evrolia.game.controller;

import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {

    final DeleteClickListener parent;
    private final ViewHolder holder;

    CancelDeleteClickListener(DeleteClickListener parent, ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.rowView.setVisibility(View.VISIBLE);
        holder.confirmView.setVisibility(View.GONE);
    }
}
