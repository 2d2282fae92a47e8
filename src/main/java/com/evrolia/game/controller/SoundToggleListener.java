/*
 * Flips the stored sound preference on click and updates the icon to match.
 */
package com.evrolia.game.controller;

import android.view.View;
import android.widget.ImageView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.util.Prefs;
import com.evrolia.hezjouj.manager.SoundManager;

/**
 * Toggles sound effects.
 */
class SoundToggleListener implements View.OnClickListener {

	final BaseGameController controller;

	private final ImageView soundIcon;

	/**
	 * Constructor.
	 * @param controller BaseGameController.
	 * @param soundIcon Sound on/off icon.
	 */
	SoundToggleListener(BaseGameController controller, ImageView soundIcon){
		this.controller = controller;
		this.soundIcon = soundIcon;
	}

	@Override
	public void onClick(View view) {
		// Sounds that are playing stop first, whichever way the setting flips.
		SoundManager.stop();
		// The value isSoundOn reports is negated and written under SON; the icon then reads it
		// back, so the icon matches what isSoundOn now returns.
		Prefs.putBoolean2(controller.getActivity(), "SON", !Prefs.isSoundOn(controller.getActivity()));
		soundIcon.setImageResource(Prefs.isSoundOn(controller.getActivity()) ? R.drawable.ic_action_volume_on :
				R.drawable.ic_action_volume_muted);
	}
}
