package com.evrolia.game.controller;

import android.content.DialogInterface;

import com.evrolia.hezjouj.manager.SoundManager;

/**
 * Listens for the dialog being cancelled and leaves the game.
 */
class CancelListener implements DialogInterface.OnCancelListener {

	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 */
	CancelListener(GameBluetoothController controller){
		this.controller = controller;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling plays the button sound and then leaves the game. No cancel path keeps the
		// player in the game.
		controller.soundManager.play(controller.getActivity(), SoundManager.buttonSoundId);
		controller.leaveGame();
	}
}
