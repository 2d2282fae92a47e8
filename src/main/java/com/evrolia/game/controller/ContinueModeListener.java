package com.evrolia.game.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrolia.hezjouj.R;

/**
 * Select continue mode.
 */
class ContinueModeListener implements View.OnClickListener {

	final GameController controller;

	/**
	 * Continue mode label.
	 */
	private final TextView selectedLabel;

	/**
	 * Play mode label.
	 */
	private final TextView otherLabel;

	/**
	 * Panel hidden in continue mode.
	 */
	private final View selectedPanel;

	/**
	 * Panel shown in continue mode.
	 */
	private final View otherPanel;

	/**
	 * Ok button.
	 */
	private final Button actionButton;

	/**
	 * Constructor.
	 * @param controller GameController.
	 * @param selectedLabel Continue mode label.
	 * @param otherLabel Play mode label.
	 * @param selectedPanel Panel hidden in continue mode.
	 * @param otherPanel Panel shown in continue mode.
	 * @param actionButton Ok button.
	 */
	ContinueModeListener(GameController controller, TextView selectedLabel, TextView otherLabel, View selectedPanel,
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
		// Continue mode means play mode is off. PlayModeListener sets it back to true.
		controller.playMode = false;
		// This mirrors PlayModeListener with the labels swapped. Only the selected label gets the
		// green border and text; the other goes back to white, so just one looks selected.
		selectedLabel.setBackgroundResource(R.drawable.border_green);
		selectedLabel.setTextColor(controller.getResources().getColor(R.color.holo_green_dark));
		otherLabel.setBackgroundColor(controller.getResources().getColor(R.color.white));
		otherLabel.setTextColor(controller.getResources().getColor(R.color.background_));
		// GONE also frees the panel's layout space, so only one of the two panels takes room.
		selectedPanel.setVisibility(View.GONE);
		otherPanel.setVisibility(View.VISIBLE);
		actionButton.setText(R.string.continuer);
	}
}
