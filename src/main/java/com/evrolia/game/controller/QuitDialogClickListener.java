package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

/**
 * Dismisses the quit dialog and leaves the game.
 */
class QuitDialogClickListener implements View.OnClickListener {

	final QuitAction quitAction;

	/**
	 * Dialog.
	 */
	private final NewMatchDialog dialog;

	/**
	 * Constructor.
	 * @param quitAction QuitAction.
	 * @param dialog NewMatchDialog.
	 */
	QuitDialogClickListener(QuitAction quitAction, NewMatchDialog dialog){
		this.quitAction = quitAction;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before leaving, since it cannot be cancelled any other way.
		dialog.dismiss();
		quitAction.controller11.leaveGame();
	}
}
