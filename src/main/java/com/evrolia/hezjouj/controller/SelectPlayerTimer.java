/*
 * Counts down while a match opponent is being selected. On timeout it stops the selection, cancels
 * the controller's match timer if one exists, and cancels the current turn-based match, whose
 * result CancelMatchCallback handles.
 */
package com.evrolia.hezjouj.controller;

import android.os.CountDownTimer;

import com.google.android.gms.games.Games;

class SelectPlayerTimer extends CountDownTimer {
    final GameGplusController controller;

    SelectPlayerTimer(GameGplusController pController, long pMillisInFuture, long pCountDownInterval) {
        super(pMillisInFuture, pCountDownInterval);
        controller = pController;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        controller.onMessage("+++ SelectPlayer Match Timeout.");
        controller.selectingPlayer = false;
        if (controller.matchTimer != null) {
            controller.matchTimer.cancel();
        }
        // turnBasedMatch is read through the class name, so it is static and shared by every
        // controller instance.
        if (GameGplusController.turnBasedMatch != null) {
            Games.TurnBasedMultiplayer.cancelMatch(controller.apiClient, GameGplusController.turnBasedMatch.getMatchId())
                    .setResultCallback(new CancelMatchCallback(this));
        }
    }
}
