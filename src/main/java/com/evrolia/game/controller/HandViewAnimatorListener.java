package com.evrolia.game.controller;

import android.animation.Animator;
import android.view.View;

import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

/**
 * Al terminar la animacion oculta el stub del deck y muestra la ultima carta de la mano.
 */
class HandViewAnimatorListener extends AnimationEndListener {
	final GameBluetoothController controller;
	private final SimpleHandView view;

	HandViewAnimatorListener(GameBluetoothController controller,
			SimpleHandView view) {
		super();
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		
		// Animation callbacks have no caller to report to, so any failure goes to handleError.
		try {
			controller.stubDeckIcon.setVisibility(View.GONE);

			// se promueve al card view
			view.showLastCard();
			
			// Cleared before schedule so the next scheduled step sees the draw as finished.
			controller.drawingCard = false;
			
			controller.scheduler.schedule();
			
		} catch (Exception ex) {
			controller.handleError(ex);
		}
	
	}
}
