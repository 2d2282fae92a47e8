package com.evrolia.game.controller;

import android.view.View;

/**
 * Reinicia el pager y le asigna el listener de seleccion.
 */
class BluetoothSearchClickListener implements View.OnClickListener {

	final GameBluetoothController controller;

	BluetoothSearchClickListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(View arg0) {
		controller.chatPager.show();
		controller.chatPager.setListener(new DeviceSelectedListener(this));
	}
	
}
