package com.evrolia.game.controller;

import java.util.ArrayList;

class MatchList extends ArrayList {

    final GameGplusController controller;

    MatchList(GameGplusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean add(Object o) {
        return addAndNotify((MatchEntry) o);
    }

    public boolean addAndNotify(MatchEntry entry) {
        boolean res = super.add(entry);
        controller.adapter.notifyChanged();
        return res;
    }
}
