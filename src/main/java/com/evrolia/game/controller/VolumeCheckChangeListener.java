/*
 * Updates the volume checkbox icon through the settings screen whenever the checkbox value
 * changes.
 */
package com.evrolia.game.controller;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.evrolia.hezjouj.R;

/**
 * - Cambia el icono del control con su valor
 */
class VolumeCheckChangeListener implements Preference.OnPreferenceChangeListener {

	final Settings settings;
	private final CheckBoxPreference preference;

	VolumeCheckChangeListener(Settings settings,
			CheckBoxPreference checkVolume) {
		this.settings = settings;
		this.preference = checkVolume;
	}

	@Override
	public boolean onPreferenceChange(Preference arg0, Object newValue) {
		// Only a value that parses as true gives the volume-on icon, and returning true accepts
		// the change.
		settings.setPreferenceIcon(preference , Boolean.parseBoolean(""+newValue) ?
				R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_muted);
		return true;
	}
	
	
}
