/*
 * Queued action for a rematch request, handled in two steps through roundEnded.
 */
package com.evrolia.hezjouj.controller;

import android.os.Handler;
import android.util.Log;

import com.evrolia.hezjouj.R;

class RevancheAction extends GameAction {
final GameGplusController controller;

	RevancheAction(GameGplusController c) {
		super(c);
		controller = c;
	}

	@Override
	public void execute() {
		Log.i(GameGplusController.TAG, "Action : Revanche");
		// When the round has ended, the request completes the rematch. The flag clears, the dialog
		// closes, the match data is set to INIT and the turn is sent. RestartRunnable then runs
		// 2000 ms later. Otherwise the action only sets roundEnded and shows the message.
		if (controller.isRoundEnded()) {
			controller.resultDialog.showOppoMessage(R.string.je_veux_rejouer_);
			controller.roundEnded = false;
			controller.resultDialog.dismiss();
			controller.matchData.data = "INIT";
			controller.takeTurnKeep();
			Handler handler = new Handler();
			Runnable restart = new RestartRunnable(this);
			handler.postDelayed(restart, 2000);
		} else {
			controller.roundEnded = true;
			controller.resultDialog.showOppoMessage(R.string.je_veux_rejouer_);
		}
	}
}
