/*
 * Starts a new round through the controller when the dialog this listener is attached to is
 * cancelled.
 */
package com.evrolia.hezjouj.controller;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
final GameGplusController controller;

	DialogCancelListener(GameGplusController controller) {
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		controller.startNewRound();
	}
}
