package com.evrolia.game.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.util.Prefs;

/**
 * Abre la pagina del juego promocionado; el banner ya no se muestra.
 */
class BannerClickListener implements View.OnClickListener {
	final Main main;

	BannerClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// The flag is stored before the page opens, so it is already set when the user returns to
		// this screen.
		Prefs.putBoolean2(main, "CARTA_15a", true);
		main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.url_play_also))));
	}
}
