/*
 * Yes-button handler for the quit dialog built by QuitAction: it dismisses that dialog, then
 * leaves the game through the action's controller.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

class QuitConfirmClickListener implements View.OnClickListener {
final QuitAction action;
	private final NewMatchDialog dialog;

	QuitConfirmClickListener(QuitAction action, NewMatchDialog dialog) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		action.controller.leaveGame();
	}
}
