/*
 * Player that overrides none of the base hooks, so its turn and effect calls do nothing.
 */
package com.evrolia.hezjouj.ui.player;

import com.evrolia.game.controller.BaseGameController;

public class DefaultPlayer extends BasePlayer {
    public DefaultPlayer(BaseGameController controller) {
        super(controller);
    }
}
