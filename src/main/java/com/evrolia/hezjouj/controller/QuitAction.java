/*
 * Queued action that resets the turn manager if present, shows the opponent's quit message in the
 * result dialog, and leaves the game at once if the round has ended.
 */
package com.evrolia.hezjouj.controller;

import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

class QuitAction extends GameAction {
final GameGplusController controller;

	QuitAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : Quit");
		if (controller.turnManager != null) {
			controller.turnManager.reset();
		}
		controller.resultDialog.showOppoMessage(R.string.je_ne_veux_pas_jouer_);
		if (controller.isRoundEnded()) {
			controller.leaveGame();
		}
		// When the state is anything but End, a non-cancelable dialog appears after 300 ms, and
		// its yes button leaves the game.
		if (controller.turnManager.getState() != GameState.End) {
			final NewMatchDialog dlg = new NewMatchDialog(controller.getActivity());
			dlg.setCancelable(false);
			dlg.setContentView(R.layout.dialog_alert_ok);
			dlg.setTitle(R.string.le_joueur_a_quitt_le_jeu);
			dlg.setBodyText(R.string.quitter_le_match);
			dlg.getYesButton().setOnClickListener(new QuitConfirmClickListener(this, dlg));
			dlg.showDelayed(300l);
		}
	}
}
