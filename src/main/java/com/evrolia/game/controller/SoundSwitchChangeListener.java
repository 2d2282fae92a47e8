/*
 * Keeps the sound switch icon in step with its value.
 */
package com.evrolia.game.controller;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.evrolia.hezjouj.R;

/**
 * Escucha el cambio entre mute y sonido.
 */
class SoundSwitchChangeListener implements Preference.OnPreferenceChangeListener {

	final Settings settings;
	private final SwitchPreference preference;

	SoundSwitchChangeListener(Settings settings, SwitchPreference preference) {
		this.settings = settings;
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference arg0, Object newValue) {
		// The new value is turned into text and parsed, so only true, in any letter case, shows
		// the volume-on icon, and false or null shows muted. Returning true lets the change be
		// saved.
		preference.setIcon(Boolean.parseBoolean(""+newValue) ?
				R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_muted);
		return true;
	}
	
	
}
