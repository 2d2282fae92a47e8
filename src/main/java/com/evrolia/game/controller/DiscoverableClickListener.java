package com.evrolia.game.controller;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

/**
 * Makes this device discoverable so that the other player can find it.
 */
class DiscoverableClickListener implements View.OnClickListener {

	final GameBluetoothController controller;

	DiscoverableClickListener(GameBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		// The system asks the user to allow discovery; 300 seconds gives the other player five
		// minutes to find this device.
		intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
		controller.startActivity(intent);
	}
}
