/*
 * Records the tapped saved series on the controller and highlights its row in the list.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.widget.AdapterView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.MatchGroup;

/**
 * Selects the saved series to continue.
 */
class SavedMatchClickListener implements AdapterView.OnItemClickListener {

	final GameController controller;

	SavedMatchClickListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each new tap replaces the previous choice.
		controller.selectedMatch = (MatchGroup) parent.getItemAtPosition(position);

		// getChildCount counts only the rows on screen, so these are reset to white before the
		// tapped row gets the green border.
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setBackgroundColor(controller.getResources().getColor(R.color.white));
		}

		view.setBackgroundResource(R.drawable.border_green);
	}
}
