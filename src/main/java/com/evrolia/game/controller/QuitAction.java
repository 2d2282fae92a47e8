/*
 * Handles the other player quitting: the turn is finished, the turn manager is reset, and the
 * result dialog shows the opponent's refusal message. If the round has ended the controller leaves
 * the game at once; unless the state is End, a non-cancelable dialog then tells the user the
 * player left, and its button dismisses it and leaves the game.
 */
package com.evrolia.game.controller;

import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

/**
 * Quit game action.
 */
class QuitAction extends GameAction {

	final GameBluetoothController controller11;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	QuitAction(GameBluetoothController controller){
		super(controller);
		this.controller11 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : Quit");
		controller11.finishTurn();

		if (controller11.turnManager != null)
			controller11.turnManager.reset();

		controller11.resultDialog.showOppoMessage(R.string.je_ne_veux_pas_jouer_);

		if (controller11.isRoundEnded()) controller11.leaveGame();

		/* Unless the game has ended, tell the user that the other player left. */
		if (controller11.turnManager.getState() != GameState.End) {
			NewMatchDialog dialog = new NewMatchDialog(controller11.getActivity());
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_alert_ok);
			dialog.setTitle(R.string.le_joueur_a_quitt_le_jeu);
			dialog.setBodyText(R.string.quitter_le_match);
			dialog.getYesButton().setOnClickListener(new QuitDialogClickListener(this, dialog));
			// The dialog appears after a 300 ms delay.
			dialog.showDelayed(300L);
		}
	}
}
