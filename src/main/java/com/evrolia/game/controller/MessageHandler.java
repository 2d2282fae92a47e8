package com.evrolia.game.controller;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MessageHandler extends Handler {

	final GameBluetoothController controller;

	MessageHandler(GameBluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			case 1 :
				switch (msg.arg1) {

					case 3 :
						Log.v(GameBluetoothController.TAG, "Dismissing players dialog.");
						if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
							controller.progressDialog.dismiss();
						}
						if (controller.playersDialog != null && controller.playersDialog.isShowing()) {
							controller.playersDialog.dismiss();
						}
						controller.keepAwake = Boolean.parseBoolean(msg.obj + "");
						Log.i(GameBluetoothController.TAG, "Host: " + controller.keepAwake);
						controller.resetRound();
						controller.restoreGame();
						if (controller.progressDialog != null) {
							controller.progressDialog.dismiss();
						}
						break;
				}
				break;

			case 4 :
				// The device name has the form "<name>-<id>"
				final String dName = msg.getData().getString("device_name");
				controller.playerName = dName.substring(0, dName.lastIndexOf('-'));
				controller.localBluetoothId = dName.substring(dName.lastIndexOf('-') + 1);
				if (controller.progressDialog != null && controller.progressDialog.isShowing()) {
					controller.progressDialog.dismiss();
				}
				if (controller.playersDialog != null && controller.playersDialog.isShowing()) {
					controller.playersDialog.dismiss();
				}
				break;

			case 5 :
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
