/*
 * Worker-thread task that inserts the controller's newly configured match group as a new record in
 * the match store.
 */
package com.evrolia.game.controller;

class SaveMatchRunnable implements Runnable {

    final StartMatchClickListener listener;

    SaveMatchRunnable(StartMatchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.matchStore.insertMatchGroup(listener.controller.matchGroup);
    }
}
