/*
 * Starts a match from the match dialog. In play mode, it fills the controller's match group with a
 * fresh InProgress setup (chosen length, zero scores, who starts, theme) and inserts it on a
 * background thread. Otherwise it copies a selected saved match into the group and updates the
 * stored record on a background thread. Either way, the scoreboard shows the group's scores, the
 * dialog closes and a game starts.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.domain.model.MatchState;

class StartMatchClickListener implements View.OnClickListener {

    final GameController controller;

    StartMatchClickListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {

        if (controller.playMode) {
            controller.matchGroup.setMatchesNumber(controller.matchesNumber);
            controller.matchGroup.setMatchState(MatchState.InProgress);
            controller.matchGroup.setUserScore(0);
            controller.matchGroup.setOppoScore(0);
            controller.matchGroup.setWhoSarts(controller.whoStarts);
            controller.matchGroup.setThemeId(controller.theme.id);

            Thread thread = new Thread(new SaveMatchRunnable(StartMatchClickListener.this));
            thread.start();

        } else {
            // With no saved match selected, the click does nothing and the dialog stays open.
            if (controller.selectedMatch == null) {
                return;
            }

            controller.matchGroup.setMatchesNumber(controller.selectedMatch.getMatchesNumber());
            controller.matchGroup.setId(controller.selectedMatch.getId());
            controller.matchGroup.setMatchState(controller.selectedMatch.getMatchState());
            controller.matchGroup.setOppoScore(controller.selectedMatch.getOppoScore());
            controller.matchGroup.setUserScore(controller.selectedMatch.getUserScore());
            controller.matchGroup.setWhoSarts(controller.selectedMatch.getWhoSarts());
            controller.matchGroup.setThemeId(controller.selectedMatch.getThemeId());
            controller.whoStarts = controller.selectedMatch.getWhoSarts();

            // The saved record gets one point added to its opponent score before it is written,
            // while the in-memory match group keeps the old score. For example, a saved 1–2 is
            // shown as 1–2 but updated to 1–3.
            controller.selectedMatch.setOppoScore(controller.selectedMatch.getOppoScore() + 1);

            UpdateMatchThread task = new UpdateMatchThread(StartMatchClickListener.this);
            task.start();
        }

        controller.updateScoreboard(controller.matchGroup.getUserScore(), controller.matchGroup.getOppoScore(), controller.matchGroup.getMatchesNumber());
        controller.matchDialog.dismiss();
        controller.startGame();
    }
}
