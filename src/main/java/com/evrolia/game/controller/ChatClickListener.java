package com.evrolia.game.controller;

import android.view.View;

/**
 * Reinicia el pager y le asigna el listener de seleccion.
 */
class ChatClickListener implements View.OnClickListener {

	final GameBluetoothController controller;

	ChatClickListener(GameBluetoothController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(View arg0) {
		controller.chatPager.show();
		// Each click attaches a new selection listener bound to this click listener.
		controller.chatPager.setListener(new ChatSelectionListener(this));
	}
	
}
