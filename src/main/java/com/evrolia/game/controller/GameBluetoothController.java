/*
 * Runs a two-player card match against a peer over a Bluetooth link, on top of a base controller
 * that owns the turn manager, deck, field and views. onCreate builds the views, the Play Games
 * client, the interstitial ad and the device-picking dialog, then setupBluetooth either asks for
 * the radio to be enabled or lists paired devices and starts discovery. onResume calls
 * restoreGame, which starts the match while the turn state is Init and starts the connection
 * listener. Each local action (field card, play, draw, turn end, effect, chat) is mirrored to the
 * peer by sendMessage as dash-separated text ending in '#'. The dealer side draws the field card,
 * deals and drives checkTurn. finishRound tallies round wins and, once either side reaches
 * matchesNumber, scores the match and may show an ad.
 */
package com.evrolia.game.controller;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.DeviceType;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Move.MoveType;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.domain.model.Stats;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.FlipView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.ChatBubbleView;
import com.evrolia.hezjouj.ui.view.ChatPagerView;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Deck;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.card.Hand;
import com.evrolia.hezjouj.manager.DataStore;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.Score;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.manager.LeaderboardInfo;
import com.evrolia.hezjouj.manager.LeaderboardProvider;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.util.ImageUtils;
import com.evrolia.hezjouj.util.Prefs;
import com.evrolia.hezjouj.bluetooth.BluetoothConnection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadPlayerScoreResult;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GameBluetoothController extends BaseGameController 
implements ConnectionCallbacks, OnConnectionFailedListener {
	static final String TAG = GameBluetoothController.class.getSimpleName();
	
	DataStore dataStore;

	// Google Play Games
	private GoogleApiClient googleApiClient;

	// Sound Manager
	SoundManager soundManager;

	InterstitialAd interstitialAd;

	// Bluetooth
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * startMatch copies this into the local Player's Bluetooth id before the turn manager is
	 * initialised.
	 */
	protected String localBluetoothId;

	/**
	 * Created by connectToDevice; a back-press cancel is handled by BluetoothCancelListener.
	 */
	ProgressDialog progressDialog;
	
	PlayerListAdapter playerListAdapter;
	NewMatchDialog playersDialog;
	private ListView playersListView;
	/**
	 * Must be set before connectToDevice runs, which reads its address without a null check.
	 */
	BluetoothDevice selectedDevice;
	/**
	 * Registered together with connectionReceiver in startConnectionListener so devices found by
	 * discovery reach the receiver.
	 */
	IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

	private ImageView chatButton;
	ChatBubbleView userChatBubble, oppoChatBubble;
	ChatPagerView chatPager;
	
	/**
	 * Read once by onCreate in setContentView, so any other value has to be in place before
	 * onCreate.
	 */
	protected int contentLayoutId = R.layout.controller_game_bluetooth;

	// local player name
	String playerName;

	/**
	 * sendMessage appends a QuitAction here whenever a write to the peer fails.
	 */
	public List<GameAction> messageQueue = new GameActionQueue(this);
	ActionScheduler scheduler = new ActionScheduler(this);

	/**
	 * Passed to every BluetoothConnection this class creates, in setupBluetooth and in
	 * onActivityResult.
	 */
	private Handler connectionHandler = new MessageHandler(this);

	/**
	 * The BroadcastReceiver that listens for discovered devices
	 */
	private final BroadcastReceiver connectionReceiver = new BluetoothDeviceReceiver(
			this);

	/**
	 * Null until Bluetooth is enabled and setupBluetooth or onActivityResult creates it;
	 * sendMessage reads its state without a null check, so messages need it to exist.
	 */
	private BluetoothConnection connectionManager;

	/**
	 * Called from onCreate and again at match end when no ad was loaded, so the next match end has
	 * an ad ready to show.
	 */
	final void requestInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * A null default adapter means the device has no Bluetooth: a toast is shown and the game is
	 * left before anything else runs.
	 */
	private void setupBluetooth() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter == null) {
			Toast toast = Toast.makeText(getActivity(),
					"Bluetooth n'est pas supporté par ce device !", Toast.LENGTH_LONG);
			toast.show();
			leaveGame();
			return;
		}

		// The disabled case is posted with zero delay, so it runs after onCreate returns;
		// onActivityResult with request code 3 then repeats the enabled branch's setup.
		if (!bluetoothAdapter.isEnabled()) {
			Handler handler = new Handler();
			handler.postDelayed(new BluetoothEnableRunnable(this), 0);
		} else {
			// The adapter is filled before the connection is created, and the dialog is shown last
			// because showing it also starts discovery.
			List<Player> playersList = getPairedPlayers();
			playerListAdapter = new PlayerListAdapter(this, getActivity(), playersList);
			playersListView.setAdapter(playerListAdapter);
			connectionManager = new BluetoothConnection(this, connectionHandler);
			showPlayersDialog();
		}
	}

	/**
	 * Discovery starts after the dialog is visible; found devices are delivered to
	 * connectionReceiver once startConnectionListener has registered it.
	 */
	private void showPlayersDialog() {
		Log.v(TAG, "Showing players dialog.");

		playersDialog.show();

		bluetoothAdapter.startDiscovery();
	}

	/**
	 * Only the connecting side runs this, so it marks itself dealer: in startMatch it draws the
	 * field card, starts first and schedules the match start.
	 */
	final void connectToDevice() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.connecting_));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setOnCancelListener(new BluetoothCancelListener(this));

		// Get the device MAC address
		String address = selectedDevice.getAddress();

		// Get the BluetoothDevice object
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

		connectionManager.connect(device);

		isDealer = true;
	}

	/**
	 * A match is only started while the turn state is Init, so resuming mid-match keeps the game;
	 * the listener is restarted on every resume.
	 */
	final void restoreGame() {
		try {
			if (turnManager.getState() == GameState.Init) {
				startMatch();
			}
			startConnectionListener();
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * The dealer draws the field card, sends it as FIELD before applying it locally, and both
	 * sides then build the local Player, initialise turns and fill the profile statistics.
	 */
	private void startMatch() {
		Card card = null;

		resultDialog.setChatEnabled(false);

		if (isDealer) {
			// draw a field card
			card = deckManager.drawCard(getBaseContext(), Effect.JUDGE,
					Effect.REST, Effect.TAKE2);

			sendFieldPlay(card);

			applyFieldCard(card);
		}

		Player myself = new Player();
		myself.setBluetoothId(localBluetoothId);
		myself.setName(playerName);
		myself.setPlayerType(PlayerType.Player);

		// Dealer starts as player 0 and the other side as player 1; index 0 is always the local
		// hand panel and index 1 the opponent's.
		whoStarts = 0;
		if (!isDealer)
			whoStarts = 1;
		turnManager.init(whoStarts, myself);

		userCardsPanel = turnManager.getPlayer(0);
		Player me = userCardsPanel.getPlayer();
		userNameText.setText(me.getName());
		
		// The local name is sent to the peer; the opponent's name stays blank until a name
		// arrives.
		sendPlayerName(userCardsPanel.getPlayer().getName());

		oppoCardsPanel = turnManager.getPlayer(1);
		Player oppo = oppoCardsPanel.getPlayer();
		oppoNameText.setText("");

		currentMatch = new Match();

		// On the non-dealer side card is still null, so the dereference throws and the catch
		// passes it to handleError, leaving the match's card fields for applyFieldCard to set.
		try {
			currentMatch.setCardNumber(card.rank);
			currentMatch.setCardType(card.suit);
		} catch (Exception e) {
			handleError(e);
		}

		currentMatch.setOppo(oppo);
		currentMatch.setWhoStarts(whoStarts);
		setMatch(currentMatch);

		/* Load user Stats */

		Stats userStats = matchStore.getOverallStats();

		TextView win = (TextView) profileDialog.findViewById(R.id.win);
		TextView lose = (TextView) profileDialog.findViewById(R.id.lose);
		TextView streakWin = (TextView) profileDialog.findViewById(R.id.streak_win);
		TextView streakLose = (TextView) profileDialog.findViewById(R.id.streak_lose);
		TextView percent = (TextView) profileDialog.findViewById(R.id.percent);

		// Values are shown as plain numbers; the percentage gets a trailing "%", so 60 becomes
		// "60%".
		win.setText(new StringBuilder().append(userStats.win).toString());
		lose.setText(new StringBuilder().append(userStats.lose).toString());
		streakWin.setText(new StringBuilder().append(userStats.streakWin).toString());
		streakLose.setText(new StringBuilder().append(userStats.streakLose).toString());
		percent.setText(new StringBuilder().append(userStats.percent).append("%")
				.toString());

		/* Load Stats Against player */

		Stats statsAgainstPlayer = matchStore.getPlayerStats(oppo);

		TextView winAgainst = (TextView) profileDialog.findViewById(R.id.win_against_player);
		TextView loseAgainst = (TextView) profileDialog
				.findViewById(R.id.lose_against_player);
		TextView streakWinAgainst = (TextView) profileDialog
				.findViewById(R.id.streak_win_against_player);
		TextView streakLoseAgainst = (TextView) profileDialog
				.findViewById(R.id.streak_lose_against_player);
		TextView percentAgainst = (TextView) profileDialog
				.findViewById(R.id.percent_against_player);

		winAgainst.setText(new StringBuilder().append(statsAgainstPlayer.win).toString());
		loseAgainst.setText(new StringBuilder().append(statsAgainstPlayer.lose).toString());
		streakWinAgainst.setText(new StringBuilder()
				.append(statsAgainstPlayer.streakWin).toString());
		streakLoseAgainst.setText(new StringBuilder()
				.append(statsAgainstPlayer.streakLose).toString());
		percentAgainst.setText(new StringBuilder().append(statsAgainstPlayer.percent)
				.append("%").toString());

		// Only the dealer schedules the start, 300 ms after the match is set up.
		if (isDealer) {
			Handler handler = new Handler();
			handler.postDelayed(new ControllerStartRunnable(this), 300);
		}
	}

	/**
	 * Dealer-only turn driver: while the current hand has fewer than 5 cards it draws one,
	 * otherwise it sets the state from whose turn it is and lets the current player play.
	 */
	final void checkTurn() {
		BasePlayer currentPlayer = turnManager.getCurrentPlayer();

		if (isDealer) {
			if (currentPlayer.getState().size() < 5) {
				drawFromDeck();
			} else {
				turnManager.setState(turnManager.isUserTurn() ? GameState.UserTurn
						: GameState.Computing);
				// The peer is always told UserTurn here, whichever state was set on this side.
				onGameStateChanged(GameState.UserTurn);
				currentPlayer.playTurn();
			}

			// Deal hand-off: a hand at 4 draws to 5 in the branch above when the draw goes
			// through, and while the state is still Init this switches to the other player and
			// tells the peer, so both hands reach 5 before play.
			if (currentPlayer.getState().size() == 5
					&& turnManager.getState() == GameState.Init) {
				turnManager.switchPlayer();
				sendSwitchPlayer();
			}
		}
	}

	/**
	 * The turn is advanced locally first, then onTurnEnded sends EndTurn to the peer.
	 */
	final void finishTurn() {
		turnManager.nextTurn();
		onTurnEnded();
	}

	/**
	 * The field suit and rank set here are what playCardFromHand and opponentCardChosen compare
	 * against to decide whether a card is legal.
	 */
	final void applyFieldCard(Card card) {
		try {
			currentMatch.setCardNumber(card.rank);
			currentMatch.setCardType(card.suit);
		} catch (Exception e) {
			handleError(e);
		}
		fieldManager.record(card);
		fieldView.addCard(card);
		fieldManager.setSuit(card.suit);
		showSuitIcon(card.suit);
		updateDeckCounts();
	}

	@Override
	public ImageView getCardTypeView() {
		return this.cardTypeIcon;
	}

	@Override
	public SimpleHandView getHandView() {
		return this.getActiveHandView();
	}

	/**
	 * Same sequence as onOpponentConnected: leave the game, then send QUIT.
	 */
	@Override
	public void startNewRound() {
		this.leaveGame();
		this.onOpponentConnectedMessage();
	}

	/**
	 * Stops the connection if one exists and unregisters the receiver; unregistering a receiver
	 * that is not registered throws IllegalArgumentException, which the catch passes to
	 * handleError.
	 */
	public void stopConnectionListener() {
		try {
			if (connectionManager != null) {
				connectionManager.stop();
			}
			unregisterReceiver(connectionReceiver);
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * A connection is only started from STATE_NONE, so a running one is not restarted; the
	 * receiver is registered on every call.
	 */
	public synchronized void startConnectionListener() {
		// state 0: connection not started yet
		if (connectionManager != null)
			if (connectionManager.getState() == BluetoothConnection.STATE_NONE) {
				connectionManager.start();
			}
		registerReceiver(connectionReceiver, foundFilter);
	}

	public void sendSwitchPlayer() {
		String msg = "SwitchPlayer";
		sendMessage(msg, "SwitchPlayer");
	}

	/**
	 * Builds the picker list: bonded devices whose address matches a stored player come first
	 * under header 'A', then new phones or laptops under header 'B'. Example: bonded X (stored)
	 * and Y (a new phone) give [X, Y], and a bonded headset gives nothing.
	 */
	public List<Player> getPairedPlayers() {
		List<Player> dbList = new ArrayList<Player>();
		List<Player> stored = matchStore.getPlayers();
		List<Player> players = new ArrayList<Player>();

		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		for (BluetoothDevice device : pairedDevices) {
			boolean found = false;
			for (Player player : stored) {
				// A match links the live device to the stored player, so picking it later can
				// connect directly.
				if (player.getBluetoothId().equals(device.getAddress())) {
					dbList.add(player);
					player.device = device;
					player.headerID = 'A';
					player.header = getString(R.string.players);
					found = true;
					break;
				}
			}
			if (!found) {
				// createDevicePlayer returns null for device classes it does not accept, and those
				// devices are left out.
				Player player = createDevicePlayer(device, 'B', getString(R.string.joueurs));
				if (player != null)
					players.add(player);
			}
		}

		players.removeAll(dbList);

		List<Player> list = new ArrayList<Player>();
		list.addAll(dbList);
		list.addAll(players);

		return list;
	}

	/**
	 * A phone major class maps to Phone and the laptop device class to Tablet; any other class
	 * returns null with no player.
	 */
	public Player createDevicePlayer(BluetoothDevice device, char headerID, String header) {
		DeviceType type;
		Player player = new Player();
		if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.PHONE) {
			type = DeviceType.Phone;
		} else if (device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP) {
			type = DeviceType.Tablet;
		} else
			return null;

		player.setName(device.getName());
		player.setBluetoothId(device.getAddress());
		player.setPlayerType(PlayerType.Player);
		player.setDeviceType(type);

		player.headerID = headerID;
		player.header = header;
		player.device = device;
		return player;
	}

	/**
	 * Only the state's enum name is sent, e.g. "ChangeGameState-UserTurn" plus the '#' terminator.
	 */
	@Override
	public void onGameStateChanged(GameState state) {
		sendMessage("ChangeGameState-" + state.name(), "ChangeGameState");
	}

	/**
	 * playInProgress is cleared first so playCardView does not ignore this choice.
	 */
	@Override
	public void onCardChosen(Card card) {
		SimpleHandView handView = getActiveHandView();
		CardView cardView = handView.findCard(card);
		playInProgress = false;
		playCardView(cardView);
	}

	/**
	 * A play is ignored while another is in progress; a legal card is sent as PLAY and locks
	 * further plays, an illegal one puts the state back to UserTurn so the user can pick again.
	 */
	public void playCardView(CardView cardView) {
		if (!playInProgress) {
			if (playCardFromHand(cardView)) {
				sendPlay(cardView.getCard());
				playInProgress = true;
			} else {
				turnManager.setState(GameState.UserTurn);
			}
		}
	}

	protected void handleError(Exception e) {
	}

	/**
	 * Sends a message to remote player
	 * 
	 * @param message
	 *            A string of text to send.
	 * @param identifier
	 *            The kind of message sent.
	 */
	public void sendMessage(String message, String identifier) {
		// Check that we're actually connected (state 3) before trying anything
		if (connectionManager.getState() == BluetoothConnection.STATE_CONNECTED) {
			// Check that there's actually something to send
			message += "#";
			if (message.length() > 0) {
				// Get the bytes of the message
				byte[] send = message.getBytes();

				// The identifier travels with the bytes to the connection's write; a false result
				// queues a QuitAction.
				boolean noError = connectionManager.write(send, identifier);

				if (!noError) {
					GameAction action = new QuitAction(this);
					messageQueue.add(action);
				}
			}
		}
	}

	/**
	 * Resets the round and hides the result dialog.
	 */
	@Override
	public void resetRound() {
		// Restores the user's name from preferences, re-enables chat, resets the opponent icon and
		// dismisses the result dialog.
		super.resetRound();

		userNameText.setText(Prefs.getUserName(getActivity()));

		resultDialog.setChatEnabled(true);
		resultDialog.setOppoIcon(R.drawable.oppo);
		resultDialog.dismiss();
	}

	public void sendFieldPlay(Card card) {
		// Format is FIELD-rank-suit, using the string forms of the card's rank and suit.
		String msg = "FIELD-" + card.rank + "-" + card.suit;
		sendMessage(msg, "FIELD");
	}

	@Override
	public void onSuitChosen(Suit suit) {
		sendMessage("JUDGE-" + suit, "JUDGE");
	}

	/**
	 * Mirror of playCardView for cards the peer played: same lock and fallback, but nothing is
	 * sent back.
	 */
	public void opponentPlayCard(CardView cardView) {
		Log.d(TAG, "meth ActionOppoPlayCard");
		if (!playInProgress) {
			if (opponentCardChosen(cardView)) {
				playInProgress = true;
			} else {
				turnManager.setState(GameState.UserTurn);
			}
		}
	}

	@Override
	public void onMessageSent(String message) {
		// The message is handed to the UI thread inside an IncomingMessageRunnable instead of
		// being handled on the calling thread.
		runOnUiThread(new IncomingMessageRunnable(this, message));
	}

	public void sendDraw(Card card) {
		String msg = "DRAW-" + card.rank + "-" + card.suit;
		sendMessage(msg, "DRAW");
	}

	public void sendChat(String string) {
		String msg = "CHAT-" + string;
		sendMessage(msg, "CHAT");
	}

	/**
	 * Returns false for a null view or an illegal card. A card is legal if its suit equals the
	 * field suit or its rank equals the field rank: with a 5 of spades on the field, a 5 of hearts
	 * plays by rank and a 9 of hearts does not.
	 */
	public boolean playCardFromHand(CardView cardView) {
		boolean success = false;
		if (cardView != null) {
			Card card = cardView.getCard();

			String info = turnManager.getCurrentPlayer().getClass().getSimpleName()
					+ " plays card : (" + card.rank + ", " + card.suit + ")";
			Log.i("", info);

			if ((fieldManager.getSuit() == card.suit)
					|| (fieldManager.getRank() == card.rank)) {

				Move move = new Move();
				move.setMatch(currentMatch);
				move.setMoveType(MoveType.Throw);
				move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
				move.setCardNumber(card.rank);
				move.setCardType(card.suit);
				move.setCardEffect(card.effect);
				addMove(move);

				ImageView stubView = getActiveStubView();
				SimpleHandView handView = getActiveHandView();

				BasePlayer player = turnManager.getCurrentPlayer();
				Hand state = player.getState();
				// The size is checked before the card leaves the hand, so 1 means this is the last
				// card and the turn is ended.
				if (state.size() <= 1) {
					endTurn();
				}
				// The stub shows the card face before the animation is posted with zero delay, so
				// the animation runs after the current UI work.
				stubView.setImageResource(card.smallImageRes);

				Handler handler = new Handler();
				handler.postDelayed(
						new PlayCardStarter(this, cardView, handView, stubView, card), 0);

				success = true;
			}
		}
		return success;
	}

	public void sendPlay(Card card) {
		String msg = "PLAY-" + card.rank + "-" + card.suit;
		sendMessage(msg, "PLAY");
	}

	public void sendPlayerName(String name) {
		String msg = "PlayerName-" + name;
		sendMessage(msg, "PlayerName");
	}

	/**
	 * Same legality check and move record as playCardFromHand, but the card is animated with
	 * DiscardCardStarter and no PLAY is sent.
	 */
	public boolean opponentCardChosen(CardView cardView) {
		boolean success = false;
		if (cardView != null) {
			Log.d(TAG, "meth oppoCardChosenFromHand");
			Card card = cardView.getCard();

			String info = turnManager.getCurrentPlayer().getClass().getSimpleName()
					+ " plays card : (" + card.rank + ", " + card.suit + ")";
			Log.i(TAG, info);

			if ((fieldManager.getSuit() == card.suit)
					|| (fieldManager.getRank() == card.rank)) {

				Move move = new Move();
				move.setMatch(currentMatch);
				move.setMoveType(MoveType.Throw);
				move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
				move.setCardNumber(card.rank);
				move.setCardType(card.suit);
				move.setCardEffect(card.effect);
				addMove(move);

				ImageView stubView = getActiveStubView();
				SimpleHandView handView = getActiveHandView();

				BasePlayer player = turnManager.getCurrentPlayer();
				Hand state = player.getState();
				Log.w(TAG, turnManager.getCurrentPlayer().getClass().getSimpleName()
						+ " hand size : " + state.size());
				if (state.size() <= 1) {
					endTurn();
				}
				stubView.setImageResource(card.smallImageRes);

				Handler handler = new Handler();
				handler.postDelayed(new DiscardCardStarter(this, cardView, handView,
						stubView, card), 0);

				success = true;
			}
		}
		return success;
	}

	/**
	 * The card is only animated when one was actually drawn.
	 */
	public void drawCardAndEnd(Card card) {
		drawCard();
		if (card != null)
			animateDrawCardUser(card);
	}

	/**
	 * The side whose turn it is when the round ends wins it and starts the next round. With
	 * matchesNumber 5, the match ends when either score reaches 5; it is then scored, sent to the
	 * leaderboard, and both scores go back to 0.
	 */
	@Override
	protected void finishRound() {
		String title = "";

		resultDialog.setChatEnabled(false);

		resultDialog.setMatchesNumber(this.matchesNumber);

		Button actionButton = resultDialog.getYesButton();
		actionButton.setText(R.string.continuer);

		if (turnManager.isUserTurn()) {
			whoStarts = 0;
			userScore++;

			title = getString(R.string.you_win);
			currentMatch.setUserWin(true);

			AppDialogs.playSound(getBaseContext(),
					SoundManager.soundIds.get(R.raw.win));

			resultDialog.findViewById(R.id.top_bar).setBackgroundResource(
					R.drawable.border_holo_green_top_rounded);
		} else {
			whoStarts = 1;
			oppoScore++;

			title = getString(R.string.you_loose);
			currentMatch.setUserWin(false);

			AppDialogs.playSound(getBaseContext(),
					SoundManager.soundIds.get(R.raw.lose));
			resultDialog.findViewById(R.id.top_bar).setBackgroundResource(
					R.drawable.border_holo_red_top_rounded);
		}

		updateScoreboard(userScore, oppoScore, matchesNumber);

		FlipView user_flip = (FlipView) resultDialog.findViewById(R.id.flip_view);
		user_flip.setFlipEffect(false);

		resultDialog.findViewById(R.id.horizontalScrollView1).setVisibility(View.GONE);

		boolean matchOver = false;
		// The match is over when either side's round wins equal matchesNumber exactly.
		if ((userScore == matchesNumber) || (oppoScore == matchesNumber)) {
			matchOver = true;
		}

		if (matchOver)
			actionButton
					.setText(currentMatch.isUserWin() ? R.string.rejouer
							: R.string.revenge);

		if (matchOver) {
			resultDialog.findViewById(R.id.layout_match_result);

			final TextView matchScoreView = (TextView) resultDialog
					.findViewById(R.id.match_score_txt);
			final TextView scoreView = (TextView) resultDialog.findViewById(R.id.new_score_txt);

			LeaderboardInfo leaderboard = LeaderboardProvider.getInstance(this)
					.getLeaderboard();

			// playerScore is the total before this match is added; FlipTask gets it as the
			// starting value next to the reward returned by addToTotalScore.
			int playerScore = Score.getTotalScore(getActivity());
			scoreView.setText(new StringBuilder().append(playerScore).toString());
			matchScoreView.setText("");

			// The match score comes from matchesNumber and the round-win difference, e.g. 5 to 2
			// gives a difference of 3.
			int match_score = Score.calculateScore(matchesNumber, userScore - oppoScore);
			playerScore = Score.getTotalScore(getActivity());
			int reward_score = Score.addToTotalScore(match_score, this);
			// The flip animation is scheduled only for a positive match score, 2000 ms after the
			// dialog is set up.
			if (match_score > 0) {
				user_flip.setFlipEffect(true);
					Handler handler = new Handler();
					handler.postDelayed(new FlipTask(this, user_flip, matchScoreView,
							match_score, scoreView, playerScore, reward_score), 2000);
			}

			resultDialog.findViewById(R.id.horizontalScrollView1).setVisibility(View.VISIBLE);

			resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);

			ViewGroup container = (ViewGroup) resultDialog.findViewById(R.id.container);
			container.removeAllViews();
			TextView msg_text = (TextView) resultDialog.findViewById(R.id.msg);
			msg_text.setVisibility(View.GONE);

			// The reward is submitted only with network access and a connected Play Games client;
			// the weekly public leaderboard around the player, 15 entries, is then loaded into the
			// container.
			if (AppDialogs.isNetworkAvailable(getActivity())) {
				if (googleApiClient.isConnected()) {
					resultDialog.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
					Games.Leaderboards.submitScoreImmediate(googleApiClient,
							leaderboard.getId(), reward_score);

					Games.Leaderboards
							.loadPlayerCenteredScores(googleApiClient,
									leaderboard.getId(), LeaderboardVariant.TIME_SPAN_WEEKLY,
									LeaderboardVariant.COLLECTION_PUBLIC, 15)
							.setResultCallback(new ScoreListCallback(this, container));

				} else {
					resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
					msg_text.setVisibility(View.VISIBLE);
					msg_text.setText(R.string.not_connected_to_google_);
				}
			} else {
				resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				msg_text.setVisibility(View.VISIBLE);
				msg_text.setText(R.string.not_connected_to_internet_);
			}
			userScore = 0;
			oppoScore = 0;
			userScoreText.setText(new StringBuilder().append(userScore).toString());
			oppoScoreText.setText(new StringBuilder().append(oppoScore).toString());
		}

		resultDialog.setTitleText(title);
		resultDialog.setWin(currentMatch.isUserWin());

		// When an ad is loaded it is shown and the result dialog is not shown in this method;
		// otherwise the dialog appears after 300 ms and a new ad is requested.
		if (matchOver) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				resultDialog.showAfterDelay(300);
				requestInterstitial();
			}
		} else
			resultDialog.showAfterDelay(300);
	}

	/**
	 * Does nothing while drawingCard is set; this method sets the flag and never clears it.
	 */
	public void drawCardOnce(Card card) {
		if (!drawingCard) {
			drawingCard = true;
			drawCard();
			if (card != null) {
				try {
					animateDrawCard(card);
				} catch (Exception e) {
					handleError(e);
				}
			}

		}
	}

	/**
	 * The card is found in the active hand view and the play lock is cleared before the opponent's
	 * play is applied.
	 */
	public void playOpponentCard(Card card) {
		SimpleHandView handView = getActiveHandView();
		CardView cardView = handView.findCard(card);
		playInProgress = false;
		opponentPlayCard(cardView);
	}

	/**
	 * Records a Draw move, adds the card to the current player's hand and hand view, and animates
	 * it from the deck stub. The user sees the face and gets a tap listener; the opponent's card
	 * shows its back and uses the collect animation.
	 */
	public void animateDrawCard(Card card) {
		if (card != null) {
			Move move = new Move();
			move.setMatch(currentMatch);
			move.setMoveType(MoveType.Draw);
			move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
			move.setCardNumber(card.rank);
			move.setCardType(card.suit);
			move.setCardEffect(card.effect);
			addMove(move);
			BasePlayer player = turnManager.getCurrentPlayer();
			Hand state = player.getState();
			state.add(card);

			SimpleHandView handView = getActiveHandView();
			ImageView stubView = stubDeckIcon;

			int resId;

			if (turnManager.isUserTurn()) {
				resId = card.smallImageRes;
			} else {
				resId = R.drawable.s_back;
			}

			AnimatorSet animator;

			CardView cardView = handView.addCard(card);
			if (turnManager.isUserTurn() && cardView != null) {
				cardView.setOnClickListener(new GuardedCardTapListener(this));
			}

			if (turnManager.isUserTurn()) {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.dealCard(this, handView, stubView, resId);
			} else {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.collectCard(this, handView, stubView, resId);
			}
			animator.addListener(new HandViewAnimatorListener(this, handView));
		}
	}

	/**
	 * Same as animateDrawCard, except user cards get a CardTapListener and the animation end goes
	 * to DealEndListener.
	 */
	public void animateDrawCardUser(Card card) {
		if (card != null) {
			Move move = new Move();
			move.setMoveType(MoveType.Draw);
			move.setMatch(currentMatch);
			move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
			move.setCardNumber(card.rank);
			move.setCardType(card.suit);
			move.setCardEffect(card.effect);
			addMove(move);

			BasePlayer player = turnManager.getCurrentPlayer();
			Hand state = player.getState();
			state.add(card);

			SimpleHandView handView = getActiveHandView();
			ImageView stubView = stubDeckIcon;

			int resId;

			if (turnManager.isUserTurn()) {
				resId = card.smallImageRes;
			} else {
				resId = R.drawable.s_back;
			}

			AnimatorSet animator;

			CardView cardView = handView.addCard(card);
			if (turnManager.isUserTurn() && cardView != null) {
				cardView.setOnClickListener(new CardTapListener(this));
			}

			if (turnManager.isUserTurn()) {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.dealCard(this, handView, stubView, resId);
			} else {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.collectCard(this, handView, stubView, resId);
			}
			animator.addListener(new DealEndListener(this, handView));
		}
	}

	/**
	 * Take-two variant of the draw animation: user cards get a BluetoothCardClickListener and the
	 * animation end goes to HandAnimationListener.
	 */
	public void animateDrawCardTake2(Card card) {
		if (card != null) {
			Move move = new Move();
			move.setMoveType(MoveType.Draw);
			move.setMatch(currentMatch);
			move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
			move.setCardNumber(card.rank);
			move.setCardType(card.suit);
			move.setCardEffect(card.effect);
			addMove(move);

			BasePlayer player = turnManager.getCurrentPlayer();
			Hand state = player.getState();
			state.add(card);

			SimpleHandView handView = getActiveHandView();
			ImageView stubView = stubDeckIcon;

			CardView cardView = handView.addCard(card);
			if (turnManager.isUserTurn() && cardView != null) {
				cardView.setOnClickListener(new BluetoothCardClickListener(this));
			}
			int resId;

			if (turnManager.isUserTurn()) {
				resId = card.smallImageRes;
			} else {
				resId = R.drawable.s_back;
			}

			AnimatorSet animator;
			if (turnManager.isUserTurn()) {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.dealCard(this, handView, stubView, resId);
			} else {
				soundManager.play(getActivity(), SoundManager.drawSoundId);
				animator = CardAnimations.collectCard(this, handView, stubView, resId);
			}
			animator.addListener(new HandAnimationListener(this, handView));
		}
	}

	@Override
	public void onOpponentConnected() {
		this.leaveGame();
		this.onOpponentConnectedMessage();
	}

	/**
	 * Request code 3 is the Bluetooth-enable request. On success it repeats the enabled setup of
	 * setupBluetooth; otherwise it resets turns, returns to launchTarget with CLEAR_TOP, and
	 * releases sound and theme.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		// request to enable Bluetooth
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				List<Player> playersList = getPairedPlayers();
				playerListAdapter = new PlayerListAdapter(this, getActivity(),
						playersList);
				playersListView.setAdapter(playerListAdapter);
				connectionManager = new BluetoothConnection(this, connectionHandler);
				showPlayersDialog();
			} else {
				if (turnManager != null)
					turnManager.reset();
				Intent intent = new Intent(getActivity(), launchTarget);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SoundManager.getInstance(getActivity()).release();
				ThemeManager.getInstance(getActivity()).stop();
			}
			break;
		}
	}

	/**
	 * Runs once the Play Games client connects: loads the player icon with the client and requests
	 * the all-time public leaderboard score, handled by PlayerScoreCallback.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		onMessage("Connected");

		ImageUtils.loadPlayerIcon(getActivity(), googleApiClient,
				(ImageView) findViewById(R.id.user), resultDialog.getUserIcon());

		PendingResult<LoadPlayerScoreResult> score = Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(googleApiClient, LeaderboardProvider
						.getInstance(this).getLeaderboard().getId(),
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC);

		score.setResultCallback(new PlayerScoreCallback(this));
	}

	/**
	 * Order matters: the layout must be set before bindViews and findViewById, playersListView
	 * before setupBluetooth sets its adapter, and the deck and field managers before any match can
	 * start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(contentLayoutId);

		resultLayoutId = R.layout.dialog_win_offline;
		// Five round wins end a match, as checked in finishRound.
		matchesNumber = 5;

		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		requestInterstitial();

		interstitialAd.setAdListener(new AdClosedListener(this));

		/* Initialiser DataProvider */
		this.dataStore = DataStore.getInstance(getActivity());

		ThemeManager photoThemeManager = ThemeManager.getInstance(getActivity());
		photoThemeManager.setTheme(getActivity(), ThemeManager.chibaniTheme);

		// The shared sound manager is released before being fetched again for this screen.
		SoundManager.getInstance(getActivity()).release();
		soundManager = SoundManager.getInstance(getActivity());

		bindViews();
		oppoNameText.setText("");
		userNameText.setText(Prefs.getUserName(this));

		ImageUtils.loadPlayerIcon(getActivity(), (ImageView) findViewById(R.id.user),
				resultDialog.getUserIcon());

		playersDialog = new NewMatchDialog(this);

		playersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		playersDialog.setContentView(R.layout.dialog_simple_list_players);
		playersDialog.setCanceledOnTouchOutside(false);
		playersDialog.setOnCancelListener(new CancelListener(this));
		playersDialog.findViewById(R.id.bt).setOnClickListener(new DiscoverableClickListener(this));

		playersListView = (ListView) playersDialog.findViewById(R.id.listView1);
		playersListView.setOnItemClickListener(new BluetoothDeviceClickListener(this));

		/* Initiating Chat Bubbles */
		oppoChatBubble = new ChatBubbleView(getActivity());
		oppoChatBubble.setAnchor(oppoAvatar);
		oppoChatBubble.setAutoDismiss(true);
		oppoChatBubble.setAbove(true);
		oppoChatBubble.setAnimationEnabled(true);

		userChatBubble = new ChatBubbleView(getActivity());
		userChatBubble.setAnchor(userAvatar);
		userChatBubble.setAutoDismiss(true);
		userChatBubble.setAbove(true);
		userChatBubble.setAnimationEnabled(true);

		chatButton = (ImageView) findViewById(R.id.chat_action);

		chatPager = new ChatPagerView(getActivity());
		chatPager.setAbove(true);
		chatPager.setAnchor(chatButton);
		chatPager.setAnimationEnabled(true);

		chatButton.setOnClickListener(new ChatClickListener(this));

		stubUserHandIcon = (ImageView) findViewById(R.id.stub_handView);
		stubOppoHandIcon = (ImageView) findViewById(R.id.stub_handView_opponent);
		stubDeckIcon = (ImageView) findViewById(R.id.stub_deckView);

		deckManager = Deck.getInstance(getBaseContext());
		fieldManager = PlayHistory.getInstance();

		deckView.setOnClickListener(new DeckClickListener(this));

		setupBluetooth();

		userScore = 0;
		oppoScore = 0;
		userScoreText.setText(new StringBuilder().append(userScore).toString());
		oppoScoreText.setText(new StringBuilder().append(oppoScore).toString());

	}

	/**
	 * Stops the Bluetooth connection and unregisters the receiver after the base teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopConnectionListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		restoreGame();
	}

	/**
	 * Connecting here leads to onConnected once the Play Games client is ready.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		googleApiClient.connect();
	}

	/**
	 * The yes button is disabled to stop a repeat request, the winner of this round becomes the
	 * next dealer, and REVANCHE is sent.
	 */
	@Override
	public void onPlayAgain() {
		resultDialog.showUserMessage(R.string.je_veux_rejouer_);
		resultDialog.getYesButton().setEnabled(false);
		isDealer = currentMatch.isUserWin();
		setRoundEnded(true);
		this.onRevancheAsked();
	}

	@Override
	public void onRevenge() {
		this.onPlayAgain();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	/**
	 * Locks plays, then draws one take-two card while no draw is pending, counting it in
	 * take2CardsDrawn and sending DRAW before the local draw and animation.
	 */
	@Override
	public void drawTake2Card(){
		Log.i(TAG, "Meth ActionTake2");
		playInProgress = true;
		if (!drawingCard) {
			drawingCard = true;
			take2CardsDrawn++;
			Card card = deckManager.drawCard(getBaseContext());
			sendDraw(card);
			drawCard();
			if (card != null) {
				animateDrawCardTake2(card);
			}
		}
	}

	/**
	 * While dealing in the Init state the state is left unchanged; otherwise it becomes Computing.
	 * The card is animated locally, then sent as DRAW; when no card comes back the flag is cleared
	 * so a later draw can run.
	 */
	@Override
	public void drawFromDeck() {
		Log.i(TAG, "ActionUserDrawCard");
		if (!drawingCard){
			drawingCard = true;
			Card card = deckManager.drawCard(getBaseContext());
			drawCard();
			if (card != null) {
				if(turnManager.getState() != GameState.Init)
					turnManager.setState(GameState.Computing);
				drawCardAndEnd(card);
				sendDraw(card);
			} else{
				drawingCard = false;
			}
		}
	}

	@Override
	public void onTurnEnded() {
		sendMessage("EndTurn", "EndTurn");
	}

	@Override
	public void onRestPlayed() {
		sendMessage("REST", "REST");
		
	}

	@Override
	public void onTake2Played() {
		sendMessage("TAKE2", "TAKE2");
		
	}

	@Override
	public void onTake2Done() {
		sendMessage("TAKE2_DONE", "TAKE2_DONE");
	}

	@Override
	public void onRevancheAsked() {
		sendMessage("REVANCHE", "REVANCHE");
		
	}

	/**
	 * Sends QUIT to the peer; startNewRound and onOpponentConnected call it right after leaving
	 * the game.
	 */
	public void onOpponentConnectedMessage() {
		sendMessage("QUIT", "QUIT");
	}
}
