/*
 * Click handler that closes the controller's progress dialog and then starts a new round.
 */
package com.evrolia.hezjouj.controller;

import android.view.View;

class StartNewRoundClickListener implements View.OnClickListener {
final GameGplusController controller;

	StartNewRoundClickListener(GameGplusController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.progressDialog.dismiss();
		controller.startNewRound();
	}
}
