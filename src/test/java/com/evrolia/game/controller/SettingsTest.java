/*
 * Checks that settings made on the Settings screen reach the game screen. Each test taps a
 * preference row by its key, then builds GameController and reads what it shows or what Prefs
 * returns. click finds the preference's row in the screen's list adapter, so the tap goes through
 * the list as a user's would.
 */
package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.util.Prefs;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Field;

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
		// One tap on the SON row turns sound from its default, on, to off.
		click(settings, "SON");

		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		ImageView volume = (ImageView) game.findViewById(R.id.volume);
		// The muted icon is identified by the resource it was created from.
		assertEquals(R.drawable.ic_action_volume_muted, shadowOf(volume.getDrawable()).getCreatedFromResId());
		assertFalse(Prefs.isSoundOn(game)); // what SoundManager reads before playing
	}

	@Test
	public void chosenThemeBecomesTheGamesTheme() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		click(settings, "THEME");
		assertTrue(settings.themeDialog.isShowing());
		ListView list = (ListView) settings.themeDialog.findViewById(R.id.listView1);
		list.getAdapter().getView(1, null, list).performClick(); // Kabour

		// Choosing a theme closes the dialog and shows the choice as the preference's summary.
		assertFalse(settings.themeDialog.isShowing());
		assertEquals(settings.getString(R.string.kabour), settings.themePreference.getSummary());

		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		assertEquals(settings.getString(R.string.kabour), game.oppoNameText.getText().toString());
		Field avatar = RoundedImageView.class.getDeclaredField("mResource"); // RoundedImageView keeps no drawable id
		// mResource is private, so it is made accessible before being read.
		avatar.setAccessible(true);
		assertEquals(ThemeManager.kabourTheme.iconRes, avatar.getInt(game.oppoAvatar));
	}

	/** Taps the preference's row, as the user does. */
	static void click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		ListAdapter rows = settings.getListView().getAdapter();
		// The row is found by identity among the adapter's items, and performItemClick needs only
		// its position, so a null view works; a key with no row clicks nothing.
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == preference) {
				settings.getListView().performItemClick(null, i, i);
			}
		}
	}
}
