package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the sound switch and the choice of theme (the opponent's character). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void soundGoesOffAndStaysOff() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertTrue(Prefs.isSoundOn(settings)); // the switch's default
		click(settings, "SON");
		assertFalse(Prefs.isSoundOn(settings)); // what SoundManager reads before playing

		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertFalse(((SwitchPreference) again.findPreference("SON")).isChecked());
	}

	@Test
	public void chosenThemeBecomesTheGamesTheme() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		click(settings, "THEME");
		assertTrue(settings.themeDialog.isShowing());
		ListView list = (ListView) settings.themeDialog.findViewById(R.id.listView1);
		list.getAdapter().getView(1, null, list).performClick(); // Kabour

		assertFalse(settings.themeDialog.isShowing());
		assertEquals(ThemeManager.kabourTheme.id, Prefs.getIntOrZero(settings, "THEME"));
		assertEquals(settings.getString(R.string.kabour), settings.themePreference.getSummary());
		assertSame(ThemeManager.kabourTheme, ThemeManager.getInstance(settings).getTheme(settings));
	}

	/** Taps the preference's row, as the user does. */
	static void click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		ListAdapter rows = settings.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == preference) {
				settings.getListView().performItemClick(null, i, i);
			}
		}
	}
}
