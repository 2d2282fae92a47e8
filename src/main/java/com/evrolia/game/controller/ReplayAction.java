/*
 * Handles the opponent's rematch request; the message is shown in both cases.
 */
package com.evrolia.game.controller;

import android.os.Handler;
import android.util.Log;

import com.evrolia.hezjouj.R;

/**
 * Replay game action.
 */
class ReplayAction extends GameAction {

	final GameBluetoothController controller12;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	ReplayAction(GameBluetoothController controller){
		super(controller);
		this.controller12 = controller;
	}

	@Override
	public void execute() {
		Log.i(GameBluetoothController.TAG, "Action : Replay");
		// Only after the round has ended does the request restart play: the flag is cleared, the
		// controller is notified, and the restart runs 500 ms later through a Handler on the
		// current thread.
		if (controller12.isRoundEnded()) {
			controller12.resultDialog.showOppoMessage(R.string.je_veux_rejouer_);
			controller12.setRoundEnded(false);
			controller12.onRevancheAsked();
			new Handler().postDelayed(new ReplayRunnable(this), 500L);
		} else {
			controller12.resultDialog.showOppoMessage(R.string.je_veux_rejouer_);
		}
	}
}
