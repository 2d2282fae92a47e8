/*
 * Turns messages from the Bluetooth connection into controller state changes on this handler's
 * thread. On a connected state it closes any open dialogs, stores whether this device is the
 * dealer, then resets the round and restores the game. A device-name message is split into the
 * player name and local id. A lost connection reopens the players dialog only when no game state
 * exists yet. Other message codes and other connection states are ignored.
 */
package com.evrolia.game.controller;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrolia.hezjouj.bluetooth.BluetoothConnection;

class MessageHandler extends Handler {

	final GameBluetoothController controller;

	MessageHandler(GameBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			case BluetoothConnection.MESSAGE_STATE_CHANGE :
				switch (msg.arg1) {

					case BluetoothConnection.STATE_CONNECTED :
						Log.v(GameBluetoothController.TAG, "Dismissing players dialog.");
						if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
							controller.progressDialog.dismiss();
						}
						if (controller.playersDialog != null && controller.playersDialog.isShowing()) {
							controller.playersDialog.dismiss();
						}
						// msg.obj is turned into a string, so a Boolean, a String or null all
						// parse. Only "true" in any letter case gives true; null becomes "null",
						// which gives false.
						controller.isDealer = Boolean.parseBoolean(msg.obj + "");
						Log.i(GameBluetoothController.TAG, "Host: " + controller.isDealer);
						controller.resetRound();
						controller.restoreGame();
						if (controller.progressDialog != null) {
							controller.progressDialog.dismiss();
						}
						break;
				}
				break;

			case BluetoothConnection.MESSAGE_DEVICE_NAME :
				// The device name has the form "<name>-<id>"
				final String dName = msg.getData().getString(BluetoothConnection.DEVICE_NAME);
				// Splitting at the last hyphen keeps hyphens inside the name: "Table-Two-42" gives
				// name "Table-Two" and id "42". A name with no hyphen makes lastIndexOf return -1
				// and substring throw.
				controller.playerName = dName.substring(0, dName.lastIndexOf('-'));
				controller.localBluetoothId = dName.substring(dName.lastIndexOf('-') + 1);
				if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
					controller.progressDialog.dismiss();
				}
				if (controller.playersDialog != null && controller.playersDialog.isShowing()) {
					controller.playersDialog.dismiss();
				}
				break;

			case BluetoothConnection.MESSAGE_CONNECTION_LOST :
				// A null state means no game has started. Losing the link mid-game therefore
				// leaves the dialogs untouched here.
				if (controller.turnManager.getState() == null) {
					if (!controller.isFinishing()) {
						if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
							controller.progressDialog.dismiss();
						}
						if (controller.playersDialog != null && !controller.playersDialog.isShowing()) {
							controller.playersDialog.showDelayed(0L);
						}
					}
				}
				break;

		}
	}
}
