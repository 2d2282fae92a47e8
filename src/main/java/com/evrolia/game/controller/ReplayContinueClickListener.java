/*
 * Continue button of the replay dialog: closes the dialog and starts the replayed game again.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

class ReplayContinueClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		// The dialog is dismissed before the game restarts.
		dialog.dismiss();

		// continue replay mode
		controller.startGame();
	}
	final ReplayModeController controller;
	ReplayContinueClickListener(ReplayModeController controller, NewMatchDialog dialog) {
		super();
		this.controller = controller;
		this.dialog = dialog;
	}


	private final NewMatchDialog dialog;
}
