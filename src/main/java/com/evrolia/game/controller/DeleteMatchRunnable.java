/*
 * Runs on a worker thread to delete one match group from the repository. It reaches the Context
 * through the confirming listener's parent DeleteClickListener and that listener's adapter.
 */
package com.evrolia.game.controller;

import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.db.GameRepository;

class DeleteMatchRunnable implements Runnable {

    final ConfirmDeleteClickListener parent;
    private final MatchGroup group;

    DeleteMatchRunnable(ConfirmDeleteClickListener parent, MatchGroup group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void run() {
        GameRepository.getInstance(parent.parent.adapter.getContext()).deleteMatchGroup(group);
    }
}
