/*
 * Plays the button sound when a settings dialog is cancelled, for example with the back key, using
 * the settings screen's context.
 */
package com.evrolia.game.controller;

import android.content.DialogInterface;

import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.util.AppDialogs;

/**
 * Invocado al cancelar el cuadro.
 */
class SettingsCancelListener implements DialogInterface.OnCancelListener {
	final Settings settings;

	SettingsCancelListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCancel(DialogInterface d) {
		AppDialogs.playSound(settings.getActivityContext(), SoundManager.buttonSoundId);
	}
	
	
}
