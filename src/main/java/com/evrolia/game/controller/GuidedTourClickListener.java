package com.evrolia.game.controller;

import android.content.Intent;
import android.preference.Preference;

/**
 * Da click el listener y se va a controlar el guided tour.
 */
class GuidedTourClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;

	GuidedTourClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		Intent intent = new Intent(settings, GuidedTourControler.class);
		settings.startActivity(intent);
		// Returning true marks the click as handled, so no default action runs.
		return true;
	}
	
	
}
