package com.evrolia.game.controller;

import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.FlipView;

/**
 * Flips the view, then animates the scores.
 */
class FlipTask implements Runnable {

	final GameBluetoothController controller;

	private final FlipView flipView;
	private final TextView frontText;
	private final int frontValue;
	private final TextView backText;
	private final int backValue;
	private final int turns;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 * @param flipView FlipView.
	 * @param frontText First animated text.
	 * @param frontValue Target value of the first text.
	 * @param backText Second animated text.
	 * @param backValue Start value of the second text.
	 * @param turns Target value of the second text.
	 */
	FlipTask(GameBluetoothController controller, FlipView flipView, TextView frontText, int frontValue,
			 TextView backText, int backValue, int turns){
		this.controller = controller;
		this.flipView = flipView;
		this.frontText = frontText;
		this.frontValue = frontValue;
		this.backText = backText;
		this.backValue = backValue;
		this.turns = turns;
	}

	@Override
	public void run() {
		// The score values go to FlipListener unchanged. They animate only when the animator
		// returned by flip(false) ends.
		flipView.flip(false).addListener(new FlipListener(this, frontText, frontValue, backText, backValue, turns));
	}
}
