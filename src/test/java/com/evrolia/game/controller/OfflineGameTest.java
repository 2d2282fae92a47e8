package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.domain.db.GameRepository;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfflineGameTest {

	@Before
	public void freshDatabase() {
		GameRepository.getInstance(RuntimeEnvironment.getApplication()).dispose();
	}

	@Test
	public void playsARoundAgainstTheComputer() {
		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		Dialog setup = ShadowDialog.getLatestDialog();
		assertSame(game.matchDialog, setup);
		setup.findViewById(R.id.yes).performClick();

		playRound(game);

		assertEquals(GameState.End, game.turnManager.getState());
		assertTrue(game.resultDialog.isShowing());
		assertEquals(1, game.userScore + game.oppoScore);
	}

	/** Plays the user's side until the round ends : a matching card, else the deck; declines effects, judges Copas */
	static void playRound(GameController game) {
		for (int i = 0; i < 5000 && game.turnManager.getState() != GameState.End; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (click(R.id.copas) || click(R.id.no) || click(R.id.yes)) {
				continue;
			}
			if (game.turnManager.getState() != GameState.UserTurn || game.isAnimating()) {
				continue;
			}
			View play = game.deckView;
			for (Card card : game.turnManager.getCurrentPlayer().getState().getCards()) {
				if (card.suit == game.fieldManager.getSuit() || card.rank == game.fieldManager.getRank()) {
					play = game.userHandView.findCard(card);
					break;
				}
			}
			play.performClick();
		}
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Clicks a view of an open effect popup */
	static boolean click(int id) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View v = windows.getRootView(name).findViewById(id);
			if (v != null && v.isShown() && v.hasOnClickListeners() && name.contains("PopupWindow")) {
				v.performClick();
				return true;
			}
		}
		return false;
	}
}
