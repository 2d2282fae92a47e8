package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.CardView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The rules as TurnFlow and the real players apply them, on the offline screen (REST 10, TAKE2 2, JUDGE 7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays text out at its real width
public class TurnRulesTest {

	GameController game;

	/** A round with the field card 3 of Copas, the user to play */
	@Before
	public void round() {
		OfflineGameTest.repository().dispose();
		game = Robolectric.buildActivity(GameController.class).setup().get();
		// Dismissed so the round set up below runs without the dialog the screen opens on start.
		game.matchDialog.dismiss();
		game.resetRound();
		game.turnManager.init(0, null);
		game.setMatch(new Match());
		Card field = card(3, Suit.Copas);
		game.fieldManager.record(field);
		game.fieldView.addCard(field);
		// Set last, after the field card is recorded and shown, so the user's first click is
		// judged against 3 of Copas.
		game.turnManager.setState(GameState.UserTurn);
	}

	@Test
	public void restNotAnsweredLetsThePlayerPlayAgain() {
		give(0, card(10, Suit.Copas), card(5, Suit.Bastos));
		give(1, card(4, Suit.Oros), card(6, Suit.Espadas));

		play(10, Suit.Copas);

		assertTrue(game.turnManager.isUserTurn());
		assertEquals(GameState.UserTurn, game.turnManager.getState());
		// The computer neither played nor drew.
		assertEquals(2, hand(1));
	}

	@Test
	public void restAnsweredMakesTheUserLoseHisTurn() {
		give(0, card(10, Suit.Copas), card(5, Suit.Bastos));
		give(1, card(10, Suit.Espadas), card(4, Suit.Oros));

		play(10, Suit.Copas);
		assertEquals(GameState.PreEffect, game.turnManager.getState());
		assertEquals(card(10, Suit.Espadas), game.fieldManager.getHistory().get(2));

		assertTrue(OfflineGameTest.click(R.id.yes)); // no REST to answer with: ok
		idle();
		assertEquals(2, hand(1)); // the computer played again: it had nothing for 10 of Espadas and drew
		assertTrue(game.turnManager.isUserTurn());
	}

	@Test
	public void restDeclinedWithARestInHandIsRecordedAndPassesTheTurnBack() {
		give(0, card(5, Suit.Copas), card(10, Suit.Bastos), card(4, Suit.Oros));
		give(1, card(10, Suit.Copas), card(6, Suit.Espadas), card(1, Suit.Espadas));

		play(5, Suit.Copas); // the computer plays its REST on it
		assertEquals(GameState.PreEffect, game.turnManager.getState());
		assertTrue(OfflineGameTest.click(R.id.no));
		idle();

		// the moves: the user's card, the computer's REST, the decline, the computer's next move (a draw)
		assertEquals(4, game.moves.size());
		Move declined = game.moves.get(2);
		assertEquals(Move.MoveType.EffectRest, declined.getMoveType());
		assertEquals(PlayerType.User, declined.getPlayer().getPlayerType());
		assertEquals(2, hand(0)); // the user kept his REST
		assertTrue(game.turnManager.isUserTurn());
	}

	@Test
	public void take2ChainEndsWithTheWholePenalty() {
		give(0, card(2, Suit.Copas), card(2, Suit.Oros), card(5, Suit.Bastos));
		give(1, card(2, Suit.Espadas), card(4, Suit.Oros));

		play(2, Suit.Copas);
		// The computer answered with its 2 of Espadas: two TAKE2 so far, 2 cards each.
		assertEquals(4, game.turnManager.pendingDrawCount);
		assertTrue(OfflineGameTest.click(R.id.yes)); // answer with a TAKE2
		play(2, Suit.Oros);

		assertEquals(7, hand(1)); // 4 of Oros and 6 cards
		// Cleared once the computer has drawn the 6 cards of three TAKE2 at 2 each.
		assertEquals(0, game.turnManager.pendingDrawCount);
		assertTrue(game.turnManager.isUserTurn());
		assertEquals(GameState.UserTurn, game.turnManager.getState());
	}

	@Test
	public void judgeChangesTheSuit() {
		give(0, card(7, Suit.Copas), card(5, Suit.Bastos));
		give(1, card(4, Suit.Oros), card(6, Suit.Espadas));

		play(7, Suit.Copas);
		for (int id : new int[] { R.id.copas, R.id.oros, R.id.bastos, R.id.espadas }) { // within the screen
			View button = OfflineGameTest.popupView(id);
			int[] at = new int[2];
			button.getLocationOnScreen(at);
			// Both edges in pixels; the widths come from the real text layout that the class's
			// graphics mode gives.
			assertTrue(at[0] >= 0 && at[0] + button.getWidth() <= game.getResources().getDisplayMetrics().widthPixels);
		}
		assertTrue(OfflineGameTest.click(R.id.oros));
		idle();

		// History: 0 is the field's 3 of Copas, 1 the user's JUDGE, 2 the computer's answer in the
		// chosen suit.
		assertEquals(card(4, Suit.Oros), game.fieldManager.getHistory().get(2));
		assertEquals(Arrays.asList(card(6, Suit.Espadas)), game.turnManager.getPlayer(1).getState().getCards());
		assertTrue(game.turnManager.isUserTurn());
	}

	@Test
	public void lastCardEndsTheRoundWithItsPlayerAsWinner() {
		give(0, card(5, Suit.Copas), card(6, Suit.Bastos));
		give(1, card(2, Suit.Copas));

		play(5, Suit.Copas);

		assertEquals(GameState.End, game.turnManager.getState());
		// The computer played its only card, the 2 of Copas, and so won the round.
		assertEquals(1, game.oppoScore);
		assertEquals(0, game.userScore);
		assertEquals(1, game.whoStarts);
		assertEquals(1, hand(0)); // the last card's TAKE2 is not applied
		assertTrue(game.resultDialog.isShowing());
		MainMenuTest.assertWide(game.resultDialog);
	}

	/**
	 * Taken from the game's deck rather than built, so they are the instances the game itself
	 * deals.
	 */
	Card card(int rank, Suit suit) {
		return game.deckManager.getCard(rank, suit);
	}

	/**
	 * Each card is marked drawn, added to the player's state and shown in its hand view; the tests
	 * read the state and click through the view, so both must hold it.
	 */
	void give(int player, Card... cards) {
		for (Card card : cards) {
			game.deckManager.markDrawn(card);
			game.turnManager.getPlayer(player).getState().add(card);
			CardView view = (player == 0 ? game.userHandView : game.oppoHandView).addCard(card);
			view.setOnClickListener(new CardClickListener(game));
		}
	}

	int hand(int player) {
		return game.turnManager.getPlayer(player).getState().size();
	}

	/** The user clicks a card of his hand, then the game goes on until it waits for him */
	void play(int rank, Suit suit) {
		game.userHandView.findCard(card(rank, suit)).performClick();
		idle();
	}

	static void idle() {
		// Advances the main looper's clock by 10 seconds, running every task due by then,
		// including delayed ones the game posts.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
	}
}
