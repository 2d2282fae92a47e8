/*
 * Broadcast receiver for Bluetooth discovery: each device that is found is turned into an opponent
 * player by the controller and added to its player list adapter.
 */
package com.evrolia.game.controller;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.Player;

class BluetoothDeviceReceiver extends BroadcastReceiver {

	final GameBluetoothController controller;

	BluetoothDeviceReceiver(GameBluetoothController context) {
		super();
		this.controller = context;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// Only ACTION_FOUND broadcasts are handled; any other action passes through with no
		// effect.
		String action = intent.getAction();
		// When discovery finds a device
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {

			// Get the BluetoothDevice object from the Intent
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			Player opponent = controller.createDevicePlayer(device, 'B',
					context.getString(R.string.joueurs));

			// A null result from createDevicePlayer means the device is not listed.
			if (opponent != null)
				controller.playerListAdapter.add(opponent);

		}

	}

}
