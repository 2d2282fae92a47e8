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

/** A round saved in the offline game is found in History and replayed to the same result. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

	@Test
	public void replaysASavedRoundToTheSameResult() throws Exception {
		OfflineGameTest.repository().dispose();
		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		OfflineGameTest.playRound(game);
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

		assertEquals(GameState.End, replay.turnManager.getState());
		assertEquals(userWon, replay.turnManager.isUserTurn());
		assertEquals(field, replay.fieldManager.getHistory());
		assertEquals(oppoHand, replay.turnManager.getPlayer(1).getState().getCards());

		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertEquals(History.class.getName(), shadowOf(replay).getNextStartedActivity().getComponent().getClassName());
	}
}
