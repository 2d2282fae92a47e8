/*
 * Opens the URL stored in the url_facebook string resource with an ACTION_VIEW intent when the
 * preference is tapped, using the Settings activity to start it, and reports the click as handled.
 */
package com.evrolia.game.controller;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.evrolia.hezjouj.R;

/**
 * Abre la pagina Facebook del juego.
 */
class FbPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final Settings settings;

	FbPreferenceClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.url_facebook))));
		return true;
	}
}
