package com.evrolia.game.controller;

import android.preference.Preference;

/**
 * Da click el listener y se va a controlar el theme.
 */
class ThemeClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;

	ThemeClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		
		// Only the THEME key opens the dialog; true is returned for any key.
		if ("THEME".equals(arg0.getKey())){
			settings.themeDialog.show();
		}
		return true;
	}
	
	
}
