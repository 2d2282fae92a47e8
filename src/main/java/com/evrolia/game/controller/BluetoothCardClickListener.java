/*
 * Plays a tapped card view in a Bluetooth game, but only during the user's turn or an effect
 * phase.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.view.View.OnClickListener;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

class BluetoothCardClickListener implements OnClickListener {

	final GameBluetoothController controller;

	BluetoothCardClickListener(GameBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {

		if (controller.turnManager.getState() == GameState.UserTurn
				|| controller.turnManager.getState() == GameState.Effect) {
			// Moving to Computing before playing makes later taps fail the state check while this
			// card is being processed.
			controller.turnManager.setState(GameState.Computing);
			controller.playCardView((CardView) v);
		}
	}

}
