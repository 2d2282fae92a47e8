/*
 * Checks that replay reproduces a round of the offline game. The first test rolls the database
 * back to an older schema, then plays and saves a round, opens it from History and replays it
 * under ReplayModeController; it compares who is on turn, the field history and the computer's
 * hand. The second test sets ReplayModeController's static match and move lists directly, built by
 * moves from short codes, and checks a declined REST. Both drive the screens with
 * OfflineGameTest's helpers.
 */
package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Move.MoveType;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.manager.GameState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A round saved in the offline game is found in History and replayed to the same result. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

	@Test
	public void replaysASavedRoundToTheSameResult() throws Exception {
		// Dispose, a query that creates the file, then dispose again: the database then exists and
		// is closed, so it can be opened directly below.
		OfflineGameTest.repository().dispose();
		OfflineGameTest.repository().countMatches(); // creates the database
		OfflineGameTest.repository().dispose();
		// the database of an older version, which had no table of moves
		SQLiteDatabase old = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("hez2.db").getPath(), null, 0);
		old.execSQL("DROP TABLE move");
		// The app's next open then finds version 4 and no move table.
		old.setVersion(4);
		old.close();
		GameController game = Robolectric.buildActivity(GameController.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		OfflineGameTest.playRound(game);
		// isUserTurn at End is kept and compared with the replay's.
		boolean userWon = game.turnManager.isUserTurn();
		// Copies, so later changes to the live lists can't alter the expected values.
		List<Card> field = new ArrayList<Card>(game.fieldManager.getHistory());
		List<Card> oppoHand = new ArrayList<Card>(game.turnManager.getPlayer(1).getState().getCards());
		game.resultDialog.findViewById(R.id.checkBox1).performClick();
		game.resultDialog.findViewById(R.id.close).performClick();
		OfflineGameTest.joinSaves();

		History history = Robolectric.buildActivity(History.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.listView1);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.match_id);
		// The first History row is the round just saved.
		assertEquals("Match 1", title.getText().toString());
		// History acts on the position alone, so a null view is enough.
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(history).getNextStartedActivity();
		// The intent History started is passed on, so the replay gets the chosen match.
		ReplayModeController replay = Robolectric.buildActivity(ReplayModeController.class, intent).setup().get();
		OfflineGameTest.playRound(replay);

		assertEquals(GameState.End, replay.turnManager.getState());
		assertEquals(userWon, replay.turnManager.isUserTurn());
		assertEquals(field, replay.fieldManager.getHistory());
		assertEquals(oppoHand, replay.turnManager.getPlayer(1).getState().getCards());

		// Answering no on the last dialog returns to History.
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertEquals(History.class.getName(), shadowOf(replay).getNextStartedActivity().getComponent().getClassName());
	}

	/** The user declined the computer's REST with a REST in hand, and played that REST later */
	@Test
	public void replaysADeclinedRestAsDeclined() {
		OfflineGameTest.repository().dispose();
		// The replay reads its match and moves from static fields, so they are set before the
		// screen is built; whoStarts 1 is the computer's index in turnManager, and 3 of Espadas
		// heads the field.
		ReplayModeController.replayMatch = new Match();
		ReplayModeController.replayMatch.setCardNumber(3);
		ReplayModeController.replayMatch.setCardType(Suit.Espadas);
		ReplayModeController.replayMatch.setWhoStarts(1);
		ReplayModeController.replayMatch.setOppo(new Player());
		ReplayModeController.userMoves = moves("D10C D1O D4O D5O D6O R T10C D11O D12O D1E");
		ReplayModeController.opponentMoves = moves("D10E D7E D4C D5C D6C T10E T7E JC T4C T5C T6C");

		ReplayModeController replay = Robolectric.buildActivity(ReplayModeController.class).setup().get();
		OfflineGameTest.playRound(replay);

		assertEquals(GameState.End, replay.turnManager.getState());
		assertEquals(false, replay.turnManager.isUserTurn());
		// The computer's 5 dealt cards 10E, 7E, 4C, 5C, 6C all reach the field: its REST is
		// declined (R), 7 judges Copas, the user's 10 of Copas follows, and 4, 5, 6 of Copas empty
		// its hand while the user draws, so the round ends on its turn.
		assertEquals("[(3, Espadas), (10, Espadas), (7, Espadas), (10, Copas), (4, Copas), (5, Copas), (6, Copas)]",
				replay.fieldManager.getHistory().toString());
	}

	/** Moves as the game records them: D draw, T throw, J judge, R a declined REST; then rank and suit */
	static List<Move> moves(String moves) {
		List<Move> list = new ArrayList<Move>();
		// A code's first letter picks the type, any letter but D, T or J giving a declined REST.
		// The digits between the first and last letters give the rank, and ranks 10 and 7 get REST
		// and JUDGE. The last letter picks the suit whose name starts with it. For example T10C is
		// a throw of 10, REST, Copas; JC is a judge of Copas; R alone is a bare EffectRest.
		for (String m : moves.split(" ")) {
			Move move = new Move();
			move.setMoveType(m.charAt(0) == 'D' ? MoveType.Draw : m.charAt(0) == 'T' ? MoveType.Throw
					: m.charAt(0) == 'J' ? MoveType.EffectJudge : MoveType.EffectRest);
			if (m.length() > 2) {
				move.setCardNumber(Integer.parseInt(m.substring(1, m.length() - 1)));
				move.setCardEffect(move.getCardNumber() == 10 ? Effect.REST : move.getCardNumber() == 7 ? Effect.JUDGE : null);
			}
			for (Suit suit : Suit.values()) {
				if (m.length() > 1 && suit.name().charAt(0) == m.charAt(m.length() - 1)) {
					move.setCardType(suit);
				}
			}
			list.add(move);
		}
		return list;
	}
}
