/*
 * Click listener that keeps a BaseGameController reference, set once by its package-private
 * constructor.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.view.View.OnClickListener;

class BaseGameClickListener implements OnClickListener {

	final BaseGameController controller;

	BaseGameClickListener(BaseGameController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View arg0) {

	}

}
