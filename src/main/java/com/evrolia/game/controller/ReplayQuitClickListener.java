/*
 * Quit button of the replay dialog: closes the dialog and leaves the game through the replay
 * controller.
 */
package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

class ReplayQuitClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();

		// user wants to quit replay mode
		controller.leaveGame();
	}
	/**
	 * leaveGame is called on this controller only after the dialog is dismissed.
	 */
	final ReplayModeController controller;
	ReplayQuitClickListener(ReplayModeController controller, NewMatchDialog dialog) {
		super();
		this.controller = controller;
		this.dialog = dialog;
	}


	private final NewMatchDialog dialog;
}
