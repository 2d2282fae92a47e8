package com.evrolia.hezjouj.manager;

import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.ui.player.BasePlayer;

/** Lets the new current player answer the pending REST or TAKE2 */
class EffectAnswerRunnable implements Runnable {
    private final BasePlayer player;

    EffectAnswerRunnable(BasePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Answers the effect stored in PlayHistory, then signals that the replay has ended.
        player.replayToEffect(PlayHistory.getInstance().getEffect());
        player.onReplayEnd();
    }
}
