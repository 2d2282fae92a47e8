/*
 * Leaves the Bluetooth game through its controller whenever the dialog it listens to is cancelled.
 */
package com.evrolia.game.controller;

import android.content.DialogInterface;

class BluetoothCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    	controller.leaveGame();
    }
	final GameBluetoothController controller;

	BluetoothCancelListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}
}
