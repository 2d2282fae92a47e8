/*
 * Background thread that writes the controller's current match group back to the match store with
 * an update call.
 */
package com.evrolia.game.controller;

class DelayedSaveThread extends Thread {

    final GameController controller;

    DelayedSaveThread(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.matchStore.updateMatchGroup(controller.matchGroup);
    }
}
