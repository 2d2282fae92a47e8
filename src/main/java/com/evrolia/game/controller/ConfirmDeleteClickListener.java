/*
 * Confirms a saved-match delete. It removes the group from the adapter at once, shows the
 * empty-list text in the match dialog when no rows remain, and deletes the stored group on a new
 * background thread.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.MatchGroup;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteClickListener parent;
    private final MatchGroup group;

    ConfirmDeleteClickListener(DeleteClickListener parent, MatchGroup match) {
        this.parent = parent;
        this.group = match;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.remove(group);

        if (parent.adapter.isEmpty()) {
            parent.adapter.controller.matchDialog.findViewById(R.id.textView1).setVisibility(View.VISIBLE);
        }

        Thread t = new Thread(new DeleteMatchRunnable(ConfirmDeleteClickListener.this, group));
        t.start();
    }
}
