package com.evrolia.game.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

/**
 * Select play mode.
 */
class PlayModeListener implements View.OnClickListener {

	final GameController controller;

	/**
	 * Play mode label.
	 */
	private final TextView selectedLabel;

	/**
	 * Continue mode label.
	 */
	private final TextView otherLabel;

	/**
	 * Panel shown in play mode.
	 */
	private final View selectedPanel;

	/**
	 * Panel hidden in play mode.
	 */
	private final View otherPanel;

	/**
	 * Ok button.
	 */
	private final Button actionButton;

	/**
	 * Constructor.
	 * @param controller GameController.
	 * @param selectedLabel Play mode label.
	 * @param otherLabel Continue mode label.
	 * @param selectedPanel Panel shown in play mode.
	 * @param otherPanel Panel hidden in play mode.
	 * @param actionButton Ok button.
	 */
	PlayModeListener(GameController controller, TextView selectedLabel, TextView otherLabel, View selectedPanel,
					 View otherPanel, Button actionButton){
		this.controller = controller;
		this.selectedLabel = selectedLabel;
		this.otherLabel = otherLabel;
		this.selectedPanel = selectedPanel;
		this.otherPanel = otherPanel;
		this.actionButton = actionButton;
	}

	@Override
	public void onClick(View v) {
		// Play mode is the opposite of continue mode. ContinueModeListener sets it back to false.
		controller.playMode = true;
		// This mirrors ContinueModeListener with the labels swapped. Only the selected label gets
		// the green border and text; the other goes back to white, so just one looks selected.
		selectedLabel.setBackgroundResource(R.drawable.border_green);
		selectedLabel.setTextColor(controller.getResources().getColor(R.color.holo_green_dark));
		otherLabel.setBackgroundColor(controller.getResources().getColor(R.color.white));
		otherLabel.setTextColor(controller.getResources().getColor(R.color.background_));
		// GONE also frees the hidden panel's layout space, so only one of the two panels takes
		// room.
		selectedPanel.setVisibility(View.VISIBLE);
		otherPanel.setVisibility(View.GONE);
		actionButton.setText(R.string.jouer);
	}
}
