/*
 * Handles the result dialog's continue button. It plays the button sound, records whether the save
 * checkbox is ticked and, if it is, saves the match under the dialog's title. It then starts a
 * fresh match when either score has reached the match target, resetting the scoreboard and button
 * label; otherwise it starts the next game.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.SoundManager;

class ContinueClickListener implements View.OnClickListener {

    final GameController controller;

    ContinueClickListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        com.evrolia.hezjouj.util.AppDialogs.playSound(controller.getActivity(), SoundManager.buttonSoundId);

        controller.matchStarted = controller.resultDialog.isCheckBoxChecked();

        if (controller.matchStarted) {
            controller.saveMatch(controller.resultDialog.getMatchTitle(), false);
        }

        // Example: with matchesNumber 3, a score of 3–1 starts a new match, while 2–1 continues
        // the current one.
        boolean newMatch = controller.userScore == controller.matchesNumber || controller.oppoScore == controller.matchesNumber;

        if (newMatch) {
            controller.updateScoreboard(0, 0, controller.matchesNumber);
            controller.resultDialog.getYesButton().setText(R.string.continuer);
            controller.startNewMatch();

        } else {
            controller.startGame();
        }
    }
}
