package com.evrolia.game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.util.Prefs;

import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The test is the remote device: it connects to the screen's listening socket, deals and plays a short round. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothGameTest.ListeningAdapter.class)
public class BluetoothGameTest {

	/** Keeps the server socket the screen listens on, so that the test can connect to it */
	@Implements(BluetoothAdapter.class)
	public static class ListeningAdapter extends ShadowBluetoothAdapter {
		/**
		 * Static so the test reaches the socket; set when the screen starts listening.
		 */
		static BluetoothServerSocket server;

		@Implementation
		protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid)
				throws java.io.IOException {
			// Returns the socket unchanged, only recording it.
			return server = super.listenUsingRfcommWithServiceRecord(name, uuid);
		}
	}

	GameBluetoothController game;
	BluetoothSocket socket;

	@Test
	public void playsARoundAsTheAcceptingSide() throws Exception {
		Prefs.putString2(RuntimeEnvironment.getApplication(), Prefs.USER_NAME_KEY, "Ali");
		// Empties the database before the known player is inserted.
		OfflineGameTest.repository().dispose();
		Player known = new Player(); // an opponent of an earlier game
		known.setName("Bob");
		// Same address as the bonded device below, which makes it a known player.
		known.setBluetoothId("00:11:22:33:AA:BB");
		known.setPlayerType(PlayerType.Player);
		OfflineGameTest.repository().insertPlayer(known);
		BluetoothDevice remote = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
		shadowOf(remote).setName("Remote-Phone");
		shadowOf(remote).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
				ClassParameter.from(int.class, BluetoothClass.Device.Major.PHONE)));
		// Enabled and bonded before the screen starts, so its list is filled at setup.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(remote));

		game = Robolectric.buildActivity(GameBluetoothController.class).setup().get();
		assertEquals(1, game.playerListAdapter.getCount());
		assertEquals('A', game.playerListAdapter.getItem(0).headerID); // listed as a known player
		Rect chat = new Rect(), score = new Rect();
		game.findViewById(R.id.chat_action).getGlobalVisibleRect(chat);
		game.findViewById(R.id.userScore).getGlobalVisibleRect(score);
		assertFalse(Rect.intersects(chat, score)); // the chat button covers no text
		BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:CC");
		shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
				ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
		game.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
		// Runs the receiver for the broadcast before counting rows.
		ShadowLooper.idleMainLooper();
		assertEquals(1, game.playerListAdapter.getCount()); // a found headset adds no row

		// The remote connects; the screen speaks first with the user's name.
		socket = shadowOf(ListeningAdapter.server).deviceConnected(remote);
		assertEquals("PlayerName-Ali#", read());
		// Before any message arrives, the opponent is named after the device.
		assertEquals("Remote-Phone", game.playerName);

		// the remote host deals: a field card, two cards each, then hands the turn to itself
		send("FIELD-4-Oros#PlayerName-JUDGE-Dredd#DRAW-7-Oros#DRAW-1-Espadas#SwitchPlayer#DRAW-1-Copas#DRAW-6-Espadas#"
				+ "SwitchPlayer#ChangeGameState-UserTurn#CHAT-msg2#");
		assertEquals("JUDGE-Dredd", game.oppoNameText.getText().toString()); // a name, not a judge
		// Player 0 is this screen's user, who got the two cards drawn after the first
		// SwitchPlayer.
		assertEquals(2, game.turnManager.getPlayer(0).getState().size());
		// The chat carries a message key; the bubble shows its text.
		assertEquals("Bravo !", ((TextView) game.oppoChatBubble.findViewById(R.id.text)).getText().toString());

		// it plays a judge card and picks Copas: the user's turn, Copas to follow
		send("PLAY-7-Oros#");
		// Sent apart from the play, so the judge card is handled before the chosen suit arrives.
		send("JUDGE-Copas#EndTurn#");
		assertEquals(Suit.Copas, game.fieldManager.getSuit());
		assertEquals(GameState.UserTurn, game.turnManager.getState());

		// The user follows Copas with the 1 of Copas dealt earlier.
		game.userHandView.findCard(game.deckManager.getCard(1, Suit.Copas)).performClick();
		pump();
		// One click sends both the play and the end of the turn.
		assertEquals("PLAY-1-Copas#EndTurn#", read());

		// its last card wins the round and the match, with no network: the scores start again
		game.oppoScore = game.matchesNumber - 1;
		// With no active network the series must still end and the scores reset.
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		send("PLAY-1-Espadas#");
		assertEquals(GameState.End, game.turnManager.getState());
		// The dialog keeps the final score even though the field is reset.
		assertEquals("" + game.matchesNumber, ((TextView) game.resultDialog.findViewById(R.id.oppoScore)).getText().toString());
		assertEquals(0, game.oppoScore);
		assertTrue(game.resultDialog.isShowing());

		// both ask for a rematch: the screen answers and starts a new round
		game.resultDialog.getYesButton().performClick();
		assertEquals("REVANCHE#", read());
		send("REVANCHE#");
		assertEquals(GameState.Init, game.turnManager.getState());
		// The answer is followed by the user's name, as at the first connection.
		assertEquals("REVANCHE#PlayerName-Ali#", read());
	}

	void send(String messages) throws Exception {
		// UTF-8 on both sides, matching the decoding in read.
		shadowOf(socket).getInputStreamFeeder().write(messages.getBytes("UTF-8"));
		shadowOf(socket).getInputStreamFeeder().flush();
		pump();
	}

	/** Lets the reader thread hand the messages over and the screen play its animations */
	void pump() throws Exception {
		// 30 passes of 10 ms sleep and 100 ms of looper time: about 0.3 s real time for the reader
		// thread, 3 s of main-thread time for animations.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	String read() throws Exception {
		pump();
		InputStream sink = shadowOf(socket).getOutputStreamSink();
		// Each read drains everything written so far, so an assertion sees only what was sent
		// since the previous read.
		byte[] bytes = new byte[sink.available()];
		sink.read(bytes);
		return new String(bytes, "UTF-8");
	}
}
