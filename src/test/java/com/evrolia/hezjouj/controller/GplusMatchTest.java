package com.evrolia.hezjouj.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.evrolia.game.controller.Main;
import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Deck;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.ui.view.AnchoredPopup;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.util.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * A quick match against a second player who plays through a second client of the service with the same calls:
 * it opens the match and deals, the screen joins, both sides' moves (a JUDGE among them) and a chat cross, and the
 * opponent's last card ends the round on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GplusMatchTest {
	GoogleApiClient opponent;
	TurnBasedMatch match; // as the opponent last saw it
	/**
	 * Numbers the opponent's sends: the first send carries 1.
	 */
	int sequence;

	@Test
	public void quickMatchRound() {
		// The account name also serves as this player's id and name, which me() and the name check
		// rely on.
		opponent = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).setAccountName("Opponent").build();
		opponent.connect();
		// Keeps match current when the screen takes its turns.
		Games.TurnBasedMultiplayer.registerMatchUpdateListener(opponent, new Listener(this));
		// One auto-matched opponent at least and at most, with no exclusive role mask.
		Games.TurnBasedMultiplayer.createMatch(opponent, TurnBasedMatchConfig.builder()
				.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build())
				.setResultCallback(r -> match = r.getMatch());
		// Results arrive on the main looper, so without this match would still be null when send
		// uses it.
		idle(1);
		send("SEND_INVITATION", null);

		// Static, so it is cleared lest a match from an earlier test carry over.
		GameGplusController.turnBasedMatch = null;
		GameGplusController screen = Robolectric.buildActivity(GameGplusController.class).setup().get();
		idle(1);
		screen.vsAutomatchButton.performClick();
		idle(5);
		assertTrue(data().contains("ACCEPT_INVITATION"));

		// The opponent hosts: field card, its 5 cards, the screen's 5 cards, its turn
		send("FIELD-1-Oros#DRAW-3-Oros#DRAW-4-Oros#DRAW-7-Oros#DRAW-5-Copas#DRAW-6-Copas#SwitchPlayer#"
				+ "DRAW-12-Oros#DRAW-11-Espadas#DRAW-12-Espadas#DRAW-11-Bastos#DRAW-12-Bastos#SwitchPlayer#"
				+ "ChangeGameState-UserTurn##", me());
		idle(10);
		assertEquals(5, screen.turnManager.getPlayer(0).getState().size());
		assertEquals(5, screen.turnManager.getPlayer(1).getState().size());

		pass("PLAY-3-Oros#CHAT-msg1#EndTurn#");
		assertEquals("Salam !", ((TextView) screen.oppoChatBubble.findViewById(R.id.text)).getText().toString());
		screen.sendChat("emoji1");
		SimpleHandView hand = screen.findViewById(R.id.handView);
		hand.findCard(Deck.getInstance(screen).getCard(11, Suit.Espadas)).performClick(); // refused: neither Oros nor a 3
		idle(5);
		assertEquals(GameState.UserTurn, screen.turnManager.getState());
		hand.findCard(Deck.getInstance(screen).getCard(12, Suit.Oros)).performClick();
		idle(5);
		// The screen's chat goes ahead of its move within the same turn.
		assertTrue(data().contains("CHAT-emoji1#PLAY-12-Oros#EndTurn#"));

		pass("PLAY-4-Oros#EndTurn#");
		// The screen has no card for 4 of Oros and draws.
		drawOnScreen(screen);
		pass("PLAY-7-Oros#JUDGE-Copas#EndTurn#");
		drawOnScreen(screen);
		pass("PLAY-5-Copas#EndTurn#"); // only playable because the JUDGE made Copas the suit
		drawOnScreen(screen);
		// One short of matchesNumber, so this round's win ends the series.
		screen.oppoScore = screen.matchesNumber - 1; // the last card wins the match, with the network lost
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// The opponent's fifth and last card: it started with 3, 4 and 7 of Oros and 5 and 6 of
		// Copas.
		pass("PLAY-6-Copas#EndTurn#");

		assertEquals(GameState.End, screen.turnManager.getState());
		assertEquals("" + screen.matchesNumber, ((TextView) screen.resultDialog.findViewById(R.id.oppoScore)).getText().toString());
		assertEquals(0, screen.oppoScore); // a new series starts
		assertTrue(screen.resultDialog.isShowing());

		screen.resultDialog.findViewById(R.id.close).performClick(); // "Fermer" ends the match for the opponent
		idle(1);
		assertEquals(TurnBasedMatch.MATCH_STATUS_CANCELED, match.getStatus());
	}

	/**
	 * The opponent invites the device's player; "yes" on Main's invitation popup opens the screen, which joins. A second
	 * invitation turned down ends that match; a third, cancelled by the opponent as "yes" is tapped, opens no screen.
	 */
	@Test
	public void answersInvitationsFromMain() throws Exception {
		Prefs.putBoolean2(RuntimeEnvironment.getApplication(), "WHATS_NEW", true); // past the guided tour
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle(1);
		opponent = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).setAccountName("Opponent").build();
		opponent.connect();
		Games.TurnBasedMultiplayer.registerMatchUpdateListener(opponent, new Listener(this));
		ArrayList<String> invitees = new ArrayList<>();
		// A client built without setAccountName belongs to the device's player.
		invitees.add(Games.Players.getCurrentPlayerId(new GoogleApiClient.Builder(main).build()));
		invite(invitees);
		// Relies on the invitee being listed second, after the creator.
		send("SEND_INVITATION", match.getParticipantIds().get(1));
		Field popup = Main.class.getDeclaredField("invitationView");
		popup.setAccessible(true);
		((AnchoredPopup) popup.get(main)).findViewById(R.id.yes).performClick();
		idle(1);
		// Null if Main started no screen, and the build then fails.
		GameGplusController screen = Robolectric.buildActivity(GameGplusController.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle(3);
		assertTrue(data().contains("ACCEPT_INVITATION"));
		assertEquals("Opponent", screen.oppoNameText.getText().toString());

		invite(invitees);
		((AnchoredPopup) popup.get(main)).findViewById(R.id.no).performClick();
		idle(1);
		// match is the second match, kept current by the listener.
		assertEquals(TurnBasedMatch.MATCH_STATUS_CANCELED, match.getStatus());

		invite(invitees);
		Games.TurnBasedMultiplayer.cancelMatch(opponent, match.getMatchId());
		((AnchoredPopup) popup.get(main)).findViewById(R.id.yes).performClick();
		idle(1);
		// The first intent was already taken, so null here means nothing new was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The opponent opens a match with these invitees */
	void invite(ArrayList<String> invitees) {
		Games.TurnBasedMultiplayer.createMatch(opponent, TurnBasedMatchConfig.builder().addInvitedPlayers(invitees).build())
				.setResultCallback(r -> match = r.getMatch());
		idle(1);
	}

	void drawOnScreen(GameGplusController screen) {
		assertEquals(GameState.UserTurn, screen.turnManager.getState());
		screen.findViewById(R.id.deckView).performClick();
		idle(5);
		// The whole data must be one number line and one draw, e.g. "7\nDRAW-5-Bastos#EndTurn#".
		assertTrue(data().matches("\\d+\nDRAW-\\d+-\\w+#EndTurn#"));
	}

	/** Plays the opponent's turn and hands the turn to the screen */
	void pass(String ops) {
		// The participant who is not the opponent; if none is found the turn is handed to null.
		String screenSeat = null;
		for (String id : match.getParticipantIds()) {
			if (!id.equals(me())) {
				screenSeat = id;
			}
		}
		send(ops, screenSeat);
		idle(5);
	}

	void send(String ops, String pending) {
		MatchData matchData = new MatchData();
		matchData.sequence = ++sequence;
		matchData.data = ops;
		Games.TurnBasedMultiplayer.takeTurn(opponent, match.getMatchId(), matchData.toBytes(), pending)
				.setResultCallback(r -> match = r.getMatch());
		idle(1);
	}

	String me() {
		// Found by the player id, which is the account name.
		return match.getParticipantId("Opponent");
	}

	String data() {
		// Decodes with the platform's default charset.
		return new String(match.getData());
	}

	static void idle(int seconds) {
		// Advances the clock, running due tasks, among them the result callbacks posted on the
		// main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static class Listener implements com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener {
		final GplusMatchTest test;

		Listener(GplusMatchTest test) {
			this.test = test;
		}

		@Override
		public void onTurnBasedMatchReceived(TurnBasedMatch match) {
			test.match = match;
		}

		@Override
		public void onTurnBasedMatchRemoved(String matchId) {
		}
	}
}
