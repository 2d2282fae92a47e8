/*
 * Holds the pending game actions; every add also asks the controller's queueRunner to schedule
 * them.
 */
package com.evrolia.hezjouj.controller;

import java.util.ArrayList;

class GameActionQueue extends ArrayList {

    final GameGplusController controller;

    GameActionQueue(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean add(Object o) {
        // The plain List add goes through addAndNotify, so an argument that is not a GameAction
        // fails the cast with a ClassCastException.
        return addAndNotify((GameAction) o);
    }

    public boolean addAndNotify(GameAction entry) {
        boolean res = super.add(entry);
        controller.queueRunner.schedule();
        return res;
    }
}
