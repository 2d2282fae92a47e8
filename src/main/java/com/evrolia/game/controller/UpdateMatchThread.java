/*
 * Background thread that writes the selected saved match back to the match store and then clears
 * the controller's selection.
 */
package com.evrolia.game.controller;

class UpdateMatchThread extends Thread {

    final StartMatchClickListener listener;

    UpdateMatchThread(StartMatchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.matchStore.updateMatchGroup(listener.controller.selectedMatch);
        listener.controller.selectedMatch = null;
    }
}
