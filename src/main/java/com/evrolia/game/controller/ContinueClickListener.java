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
        com.evrolia.hezjouj.util.AppDialogs.showAlert(controller.getActivity(), SoundManager.clickSoundId);

        controller.isFinished = controller.resultDialog.isFinished();

        if (controller.isFinished) {
            controller.publishResult(controller.resultDialog.getResult(), false);
        }

        boolean newMatch = controller.userScore == controller.matchesNumber || controller.oppoScore == controller.matchesNumber;

        if (newMatch) {
            controller.updateScoreboard(0, 0, controller.matchesNumber);
            controller.resultDialog.getContinueButton().setText(R.string.continuer);
            controller.startNewMatch();

        } else {
            controller.nextRound();
        }
    }
}
