/*
 * Opens the system prompt asking the user to turn Bluetooth on.
 */
package com.evrolia.game.controller;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

//  Lanza el cuadro para activar el bluetooth.
class BluetoothEnableRunnable implements Runnable {
	final GameBluetoothController controller;

	BluetoothEnableRunnable(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The user's answer returns to the controller's activity result handling, tagged with
		// request code 3.
		controller.startActivityForResult(intent, 3);
	}
}
