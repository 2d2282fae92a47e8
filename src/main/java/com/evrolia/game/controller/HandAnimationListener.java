package com.evrolia.game.controller;

import android.view.View;

import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class HandAnimationListener extends EmptyTabListener {

	private final SimpleHandView handView;
	final GameBluetoothController controller;

	HandAnimationListener(GameBluetoothController controller, SimpleHandView handAsCardViews) {
		this.controller = controller;
		this.handView = handAsCardViews;
	}

	@Override
	public void b(com.a.a.a animation) {

		try {
			
			controller.stubDeckIcon.setVisibility(View.GONE);
			handView.showLastCard();
			controller.isFinished = false;
			if (controller.matchIndex < controller.turnManager.pendingDrawCount)
				controller.onDeckEmpty();
			else {

				controller.turnManager.setState(GameState.UserTurn);
				controller.onGameStateChanged(GameState.UserTurn);
				controller.cleanup();
				controller.matchIndex = 0;
				controller.turnManager.pendingDrawCount = 0;
				controller.isOnline = false;
			}
		} catch (Exception e) {
			controller.handleError(e);

		}

	}

}
