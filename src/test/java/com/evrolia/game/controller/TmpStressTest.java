package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.manager.GameState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TmpStressTest {
	static void declineRound(GameController game) {
		for (int i = 0; i < 5000 && game.turnManager.getState() != GameState.End; i++) {
			org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (OfflineGameTest.click(R.id.copas) || OfflineGameTest.click(R.id.no) || OfflineGameTest.click(R.id.yes)
					|| game.turnManager.getState() != GameState.UserTurn || game.isAnimating()) continue;
			android.view.View play = game.deckView;
			for (Card card : game.turnManager.getPlayer(0).getState().getCards()) {
				if (card.suit == game.fieldManager.getSuit() || card.rank == game.fieldManager.getRank()) { play = game.userHandView.findCard(card); break; }
			}
			play.performClick();
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}
	@Test
	public void many() throws Exception {
		int bad = 0;
		for (int k = 0; k < 12; k++) {
		OfflineGameTest.repository().dispose();
		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		declineRound(game);
		boolean userWon = game.turnManager.isUserTurn();
		List<Card> field = new ArrayList<Card>(game.fieldManager.getHistory());
		List<Card> oppoHand = new ArrayList<Card>(game.turnManager.getPlayer(1).getState().getCards());
		game.resultDialog.findViewById(R.id.checkBox1).performClick();
		game.resultDialog.findViewById(R.id.close).performClick();
		OfflineGameTest.joinSaves();
		History history = Robolectric.buildActivity(History.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.listView1);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(history).getNextStartedActivity();
		ReplayModeController replay = Robolectric.buildActivity(ReplayModeController.class, intent).setup().get();
		OfflineGameTest.playRound(replay);
		boolean ok = replay.turnManager.getState() == GameState.End && userWon == replay.turnManager.isUserTurn() && field.equals(replay.fieldManager.getHistory()) && oppoHand.equals(replay.turnManager.getPlayer(1).getState().getCards());
		System.out.println("STRESS " + k + " " + ok + " moves=" + game.moves.size() + " state=" + replay.turnManager.getState());
		if (!ok) { bad++; System.out.println("STRESS moves " + game.moves); }
		replay.finish(); 
		}
		assertEquals(0, bad);
	}
}
