/*
 * Drives the offline game screen under Robolectric: each test builds GameController, works its
 * dialogs by clicking their views, then checks the screen's fields and what the repository saved.
 * The static helpers are also used by the other tests of this package. playRound clicks for the
 * user until the turn manager reaches End. joinSaves waits for the background threads that write
 * to the database, and each test calls it before it queries. groups reads every saved MatchGroup
 * back through the repository's iterator.
 */
package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.domain.db.GameRepository;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.MatchState;
import com.evrolia.hezjouj.manager.GameState;
import com.j256.ormlite.dao.CloseableIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The offline game against the computer: its set-up dialog and a round played on the real screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineGameTest {

	@Before
	public void freshDatabase() {
		repository().dispose();
	}

	@Test
	public void newSeriesPlaysARoundToItsResult() throws Exception {
		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		Dialog setup = ShadowDialog.getLatestDialog();
		assertSame(game.matchDialog, setup);
		((ViewGroup) setup.findViewById(R.id.options)).getChildAt(0).performClick(); // 10 won rounds
		setup.findViewById(R.id.yes).performClick();
		assertFalse(setup.isShowing());

		playRound(game);

		// The sum is checked because either side may win the round; after one round exactly one of
		// the two scores is 1.
		assertEquals(GameState.End, game.turnManager.getState());
		assertTrue(game.resultDialog.isShowing());
		assertEquals(1, game.userScore + game.oppoScore);
		// The series is written off the main thread, so the test waits before reading it back.
		joinSaves();
		MatchGroup series = groups().get(0);
		assertEquals(10, series.getMatchesNumber());
		assertEquals(MatchState.InProgress, series.getMatchState());
		assertEquals(1, series.getUserScore() + series.getOppoScore());
	}

	@Test
	public void continuedSeriesEndsInAWinOrALoss() throws Exception {
		// A saved series of 10 rounds at 9 to 9: whichever side wins the next round reaches 10, so
		// the record below must gain exactly one win or one loss.
		MatchGroup saved = new MatchGroup();
		saved.setMatchesNumber(10);
		saved.setUserScore(9);
		saved.setOppoScore(9);
		repository().insertMatchGroup(saved);

		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		Dialog setup = ShadowDialog.getLatestDialog();
		setup.findViewById(R.id.mode_continue).performClick();
		ListView list = (ListView) setup.findViewById(R.id.listView1);
		// The adapter's row 0 is the one saved series; performItemClick needs a row view for it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		setup.findViewById(R.id.yes).performClick();
		assertEquals(9, game.userScore);
		// Continuing loads the saved series' score and length into the screen.
		assertEquals(10, game.matchesNumber);

		playRound(game);
		joinSaves();
		// The record is looked up with the series length 10.
		WinLossRecord record = repository().getWinLossRecord(10);
		assertEquals(1, record.wins + record.losses);

		// save the round and go on: a new series starts
		game.resultDialog.findViewById(R.id.checkBox1).performClick();
		game.resultDialog.getYesButton().performClick();
		joinSaves();
		// One match saved, the round just played; the scores reset and a second group exists next
		// to the first.
		assertEquals(1, repository().countMatches());
		assertEquals(0, game.userScore + game.oppoScore);
		assertEquals(2, groups().size());
	}

	@Test
	public void deletesASavedSeries() throws Exception {
		repository().insertMatchGroup(new MatchGroup());

		Robolectric.buildActivity(GameController.class).setup();
		Dialog setup = ShadowDialog.getLatestDialog();
		setup.findViewById(R.id.mode_continue).performClick();
		ListView list = (ListView) setup.findViewById(R.id.listView1);
		View row = list.getAdapter().getView(0, null, list);
		// Delete shows a confirmation inside the row itself, and its yes removes the series.
		row.findViewById(R.id.delete).performClick();
		row.findViewById(R.id.confirm).findViewById(R.id.yes).performClick();

		assertTrue(list.getAdapter().isEmpty());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.textView1).getVisibility());
		// The list empties at once, but the row is deleted from the database on a background
		// thread, so the test waits before querying.
		joinSaves();
		assertTrue(groups().isEmpty());
	}

	@Test
	public void backQuitsThroughTheQuitDialog() {
		ActivityController<GameController> screen = Robolectric.buildActivity(GameController.class).setup();
		GameController game = screen.get();
		// Accepting the set-up dialog first puts the screen into play before back is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		game.onBackPressed();
		Dialog quit = ShadowDialog.getLatestDialog();
		assertSame(game.quitDialog, quit);
		quit.findViewById(R.id.yes).performClick();
		assertEquals(Main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Pausing and stopping the screen must leave the Play services client disconnected.
		screen.pause().stop();
		assertFalse(game.apiClient.isConnected());
	}

	static GameRepository repository() {
		return GameRepository.getInstance(RuntimeEnvironment.getApplication());
	}

	static List<MatchGroup> groups() {
		List<MatchGroup> groups = new ArrayList<MatchGroup>();
		CloseableIterator<MatchGroup> iterator = repository().getMatchGroupIterator();
		while (iterator.hasNext()) {
			groups.add(iterator.next());
		}
		// The iterator holds a database cursor, so it is closed once every group has been copied
		// into the list.
		iterator.closeQuietly();
		return groups;
	}

	/** Waits for the database threads the screen started */
	static void joinSaves() throws InterruptedException {
		// Threads started without a name get the default "Thread-N", so those count as the
		// screen's save threads. Each is joined for at most 5 seconds, and the current thread is
		// skipped because joining itself would never return.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Thread-") && thread != Thread.currentThread()) {
				thread.join(5000);
			}
		}
	}

	/** Plays the user's side until the round ends: a matching card, else the deck; effects countered when possible, judge Copas */
	static void playRound(GameController game) {
		// Stops at End or after 5000 passes of 100 ms of looper time, so a stuck round fails on
		// the caller's assertions instead of hanging.
		for (int i = 0; i < 5000 && game.turnManager.getState() != GameState.End; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			GameState state = game.turnManager.getState();
			// Open popups are answered first: Copas for a judge, else yes; only when neither is
			// clicked (short-circuit) and no animation runs does the user play, and only on his
			// turn or an effect to answer.
			if (click(R.id.copas) || click(R.id.yes) || game.isAnimating()
					|| state != GameState.UserTurn && state != GameState.Effect) {
				continue;
			}
			// The deck is the fallback, a draw when nothing fits. On UserTurn a card fits by the
			// field's rank or suit; during Effect only the same rank fits.
			View play = game.deckView;
			for (Card card : game.turnManager.getPlayer(0).getState().getCards()) {
				if (card.rank == game.fieldManager.getRank() || state == GameState.UserTurn && card.suit == game.fieldManager.getSuit()) {
					play = game.userHandView.findCard(card);
					break;
				}
			}
			play.performClick();
		}
		// A last second of looper time lets work posted at the end of the round run before the
		// caller asserts.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Clicks a view of an open effect popup */
	static boolean click(int id) {
		View v = popupView(id);
		// Only views with a click listener count, so a shown but inert view is not reported as
		// clicked.
		if (v != null && v.hasOnClickListeners()) {
			v.performClick();
			return true;
		}
		return false;
	}

	/** A view shown by an open effect popup, or null */
	static View popupView(int id) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View v = windows.getRootView(name).findViewById(id);
			// Popup windows are told apart from the other window roots by their name; a view that
			// is not shown is skipped.
			if (name.contains("PopupWindow") && v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}
}
