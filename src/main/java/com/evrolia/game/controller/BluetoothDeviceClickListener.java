/*
 * Handles a pick in the device list: plays the button sound, stores the chosen player's device on
 * the controller, closes the players dialog and starts the connection.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.widget.AdapterView;

import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.manager.SoundManager;

class BluetoothDeviceClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // somebody picked a new player to pit themselves against...
    	controller.soundManager.play(controller.getActivity(), SoundManager.buttonSoundId);
    	// Each list item must be a Player, and selectedDevice is assigned before connectToDevice
    	// is called.
    	Player p = (Player)parent.getItemAtPosition(position);
    	controller.selectedDevice = p.device;
    	controller.playersDialog.dismiss();
    	controller.connectToDevice();
    	
    }

	final GameBluetoothController controller;

	BluetoothDeviceClickListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

}
