/*
 * Drives the launcher activity with Robolectric through a first start, the guided tour, the main
 * menu and the start of an offline game, checking each hand-off through the next started intent.
 * The single test starts from a disposed database, and the profile dialog's win and loss counts
 * come from a match group it inserts itself. assertWide idles the main looper before measuring the
 * dialog window.
 */
package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.db.GameRepository;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.MatchState;
import com.evrolia.hezjouj.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Main as the manifest launches it: the guided tour on a first start, then the menu, then the offline game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the player's picture that the first start cached
public class MainMenuTest {

	@Test
	public void firstStartShowsTheTourThenTheMenu() {
		GameRepository repository = GameRepository.getInstance(RuntimeEnvironment.getApplication());
		repository.dispose(); // a fresh database for this test's application
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evrolia.hezjouj");
		// On a fresh database the first Main starts the guided tour instead of showing the menu.
		Main first = Robolectric.buildActivity(Main.class, launch).setup().get();
		Intent tourIntent = shadowOf(first).getNextStartedActivity();
		assertEquals(GuidedTourControler.class.getName(), tourIntent.getComponent().getClassName());

		GuidedTourControler tour = Robolectric.buildActivity(GuidedTourControler.class, tourIntent).setup().get();
		ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
		// The pager must offer one page per tour layout.
		assertEquals(GuidedTourControler.layoutIds.length, pager.getAdapter().getCount());
		((ViewGroup) pager.getParent()).getChildAt(0).performClick(); // the tour's back arrow
		Intent back = shadowOf(tour).getNextStartedActivity();
		assertEquals(Main.class.getName(), back.getComponent().getClassName());

		// A won ten-match series is stored before the menu opens, so the profile should show 1 in
		// w_10 and 0 in l_10.
		MatchGroup won = new MatchGroup();
		won.setMatchesNumber(10);
		won.setMatchState(MatchState.Win);
		GameRepository.getInstance(first).insertMatchGroup(won);
		Main menu = Robolectric.buildActivity(Main.class, back).setup().get();
		// Coming back from the tour, Main starts no other activity and stays on the menu.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(1, Prefs.getIntOrZero(menu, "THEME")); // the default theme's id, an int
		for (int id : new int[] { R.id.play_offline, R.id.play_bluetooth, R.id.multiplayer, R.id.replay,
				R.id.settings, R.id.leaderboard }) {
			// Each menu button only has to have a listener here; none of them is clicked.
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
		menu.findViewById(R.id.info).performClick();
		assertEquals(RulesActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		menu.findViewById(R.id.me).performClick();
		Dialog profile = ShadowDialog.getLatestDialog();
		assertTrue(profile.isShowing());
		assertEquals("1", ((TextView) profile.findViewById(R.id.w_10)).getText().toString());
		assertEquals("0", ((TextView) profile.findViewById(R.id.l_10)).getText().toString());
		assertWide(profile);
		TextView name = (TextView) profile.findViewById(R.id.user_name); // signed in
		// A non-empty, laid-out name shows that the profile dialog is in its signed-in form.
		assertTrue(name.getWidth() > 0 && name.getText().length() > 0);
		profile.findViewById(R.id.sign_out_button).performClick();
		// After sign-out, a successful result for request code 9001 must connect the api client
		// again once the looper has run.
		menu.onActivityResult(9001, Activity.RESULT_OK, null); // a sign-in resolution that succeeded
		ShadowLooper.idleMainLooper();
		assertTrue(menu.apiClient.isConnected());

		menu.findViewById(R.id.play_offline).performClick();
		// The intent started by play_offline is built into a GameController, whose set-up dialog
		// is then measured.
		Robolectric.buildActivity(GameController.class, shadowOf(menu).getNextStartedActivity()).setup();
		assertWide(ShadowDialog.getLatestDialog()); // the set-up dialog
	}

	/** A dialog lays out as a phone's: at least 80 % of the screen's width */
	static void assertWide(Dialog dialog) {
		// Idling lets the dialog lay out first, so its decor view has a real width to compare.
		ShadowLooper.idleMainLooper();
		int screen = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
		assertTrue(dialog.getWindow().getDecorView().getWidth() >= screen * 0.8);
	}
}
