/*
 * Runs an offline series against the computer. onCreate builds the screen, the Play Games client,
 * an interstitial ad and the series set-up dialog, then onGameStart lists the saved series that
 * are still in progress. A round starts in startGame, which lays the field card and, through
 * DealStartRunnable, calls onDealFinished; each call either deals one card or, once the current
 * hand holds five, starts that player's turn after a delay. Cards move through takeCard and
 * playCard, and finishRound updates the scoreboard and closes the series once a side reaches
 * matchesNumber wins.
 */
package com.evrolia.game.controller;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Deck;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.MatchState;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Move.MoveType;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.LeaderboardProvider;
import com.evrolia.hezjouj.manager.Score;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.Theme;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.FlipView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.util.ImageUtils;
import com.evrolia.hezjouj.util.Prefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.j256.ormlite.dao.CloseableIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline game against the computer.
 */
public class GameController extends BaseGameController
		implements ConnectionCallbacks, OnConnectionFailedListener {

	// layout of the game screen
	protected int contentLayoutId = R.layout.controller_game_replay;

	SoundManager soundManager;
	Theme theme;
	/**
	 * Connected in onStart and disconnected in onStop; the score is submitted only while it is
	 * connected.
	 */
	GoogleApiClient apiClient;
	InterstitialAd interstitialAd;

	// match set-up dialog : new series or continue a saved one
	NewMatchDialog matchDialog;
	/**
	 * The saved series tapped in the set-up dialog, set by SavedMatchClickListener.
	 */
	MatchGroup selectedMatch;
	/**
	 * Set back to true by startNewMatch before a fresh series is started.
	 */
	boolean playMode = true;

	/**
	 * Each call issues a fresh load, and an InterstitialAd can only be shown once a load has
	 * completed.
	 */
	final void requestInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be in place before bindViews and the findViewById lookups below.
		setContentView(contentLayoutId);
		resultLayoutId = R.layout.dialog_win_offline;

		// Requests the Games API and scope only; the connection itself is opened in onStart.
		apiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The first ad is requested at start so that it can be loaded by the end of a series.
		requestInterstitial();
		interstitialAd.setAdListener(new AdCloseListener(this));

		theme = ThemeManager.getInstance(getActivity()).getTheme(getActivity());
		SoundManager.getInstance(getActivity()).release();
		soundManager = SoundManager.getInstance(getActivity());

		bindViews();
		resultDialog.getYesButton().setOnClickListener(new ContinueClickListener(this));
		userNameText.setText(Prefs.getUserName(this));
		oppoNameText.setText(theme.nameRes);
		oppoAvatar.setImageResource(theme.iconRes);
		ImageUtils.loadPlayerIcon(getActivity(), userAvatar, resultDialog.getUserIcon());

		deckManager = Deck.getInstance(getBaseContext());
		fieldManager = PlayHistory.getInstance();
		// When isReplayMode returns true the deck gets no click listener, so the user cannot draw
		// from it.
		if (!isReplayMode()) {
			deckView.setOnClickListener(new PlayClickListener(this));
		}
		// The scoreboard starts at 0 to 0 out of the current matchesNumber.
		updateScoreboard(0, 0, matchesNumber);

		matchDialog = new NewMatchDialog(this);
		matchDialog.setContentView(R.layout.dialog_new_match);
		matchDialog.setCanceledOnTouchOutside(false);
		matchDialog.setOnCancelListener(new DialogCancelListener(this));
		TextView playLabel = (TextView) matchDialog.findViewById(R.id.mode_play);
		TextView contLabel = (TextView) matchDialog.findViewById(R.id.mode_continue);
		View playPanel = matchDialog.findViewById(R.id.panel_play);
		View contPanel = matchDialog.findViewById(R.id.panel_continue);
		Button okButton = (Button) matchDialog.getYesButton();
		playLabel.setOnClickListener(new PlayModeListener(this, playLabel, contLabel, playPanel, contPanel, okButton));
		contLabel.setOnClickListener(new ContinueModeListener(this, contLabel, playLabel, playPanel, contPanel, okButton));
		okButton.setOnClickListener(new StartMatchClickListener(this));
		ViewGroup optionsView = (ViewGroup) matchDialog.findViewById(R.id.options);
		// The children are gathered first so that each MatchesNumberClickListener receives the
		// complete list of sibling options.
		List<View> options = new ArrayList<View>();
		for (int i = 0; i < optionsView.getChildCount(); i++) {
			options.add(optionsView.getChildAt(i));
		}
		for (View option : options) {
			option.setOnClickListener(new MatchesNumberClickListener(this, options));
		}
		((ListView) matchDialog.findViewById(R.id.listView1)).setOnItemClickListener(new SavedMatchClickListener(this));

		// Runs last, once every listener of the dialog is wired, because it shows the dialog.
		onGameStart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		apiClient.disconnect();
	}

	/** Shows the match set-up dialog with the saved series */
	protected void onGameStart() {
		List<MatchGroup> groups = new ArrayList<MatchGroup>();
		// Only series still InProgress are offered. The ORMLite iterator holds a database cursor,
		// so it is closed after the loop.
		CloseableIterator<MatchGroup> iterator = matchStore.getMatchGroupIterator();
		while (iterator.hasNext()) {
			MatchGroup group = iterator.next();
			if (group.getMatchState() == MatchState.InProgress) {
				groups.add(group);
			}
		}
		iterator.closeQuietly();
		((ListView) matchDialog.findViewById(R.id.listView1)).setAdapter(new SavedMatchesAdapter(this, this, groups));
		// textView1 is shown only when no saved series is left to continue.
		matchDialog.findViewById(R.id.textView1).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		matchDialog.show();
	}

	/**
	 * Always false here; onCreate and takeCard check it before wiring click listeners.
	 */
	public boolean isReplayMode() {
		return false;
	}

	protected int getStartingPlayer() {
		return whoStarts;
	}

	/** The next card to enter a hand */
	protected Card nextCard() {
		return deckManager.drawCard(getBaseContext());
	}

	/** The field card of a round */
	protected Card drawReplayCard(Effect e1, Effect e2, Effect e3) {
		return deckManager.drawCard(getBaseContext(), e1, e2, e3);
	}

	protected void restoreRound(int whoStarts) {
		turnManager.init(whoStarts, null);
	}

	/** Starts the turn of the given player, after some thinking time */
	protected void startPlayer(BasePlayer player) {
		// The one-second delay is the pause before playTurn. new Handler() binds to the Looper of
		// the calling thread.
		new Handler().postDelayed(new PlayTurnRunnable(player), 1000);
	}

	/** End of a round */
	protected void showReplayDialog() {
		finishRound();
	}

	/** Starts a round : field card, then the deal */
	void startGame() {
		// The round is reset and the turn order set before the field card is drawn and the Match
		// record is built from it.
		resetRound();
		int starter = getStartingPlayer();
		restoreRound(starter);

		// The field card is requested with the effects JUDGE, REST and TAKE2 and is marked drawn
		// at once, as takeCard does for dealt cards.
		Card card = drawReplayCard(Effect.JUDGE, Effect.REST, Effect.TAKE2);
		deckManager.markDrawn(card);

		currentMatch = new Match();
		currentMatch.setCardNumber(card.rank);
		currentMatch.setCardType(card.suit);
		// The Match records turnManager's player at index 1 as the opponent.
		currentMatch.setOppo(turnManager.getPlayer(1).getPlayer());
		currentMatch.setWhoStarts(starter);
		setMatch(currentMatch);

		// fieldManager keeps the card whose suit and rank playCard checks against.
		fieldManager.record(card);
		fieldView.addCard(card);
		showSuitIcon(card.suit);
		updateDeckCounts();
		updateTurnIndicator();

		// Dealing begins 300 ms later, after the field card is on screen.
		new Handler().postDelayed(new DealStartRunnable(this), 300);
	}

	/** Deals 5 cards to each player, the starting one first, then starts his turn */
	void onDealFinished() {
		BasePlayer player = turnManager.getCurrentPlayer();
		if (player.getState().size() < 5) {
			takeCard(nextCard());
		} else {
			// Setting the state here also stops the switch below, which acts only while the state
			// is Init.
			turnManager.setState(turnManager.isUserTurn() ? GameState.UserTurn : GameState.Computing);
			startPlayer(player);
		}

		// While the state is Init, the starter is dealt to until the hand holds 5, then the other
		// player until that hand holds 5, then the turn passes back to the starter; so the next
		// call finds 5 cards and starts the starter's turn.
		if (player.getState().size() == 5 && turnManager.getState() == GameState.Init) {
			turnManager.switchPlayer();
		}
	}

	/**
	 * Each move is tied to currentMatch and to whoever is the current player, so it must be
	 * recorded before the player is switched.
	 */
	private void recordMove(MoveType type, Card card) {
		Move move = new Move();
		move.setMatch(currentMatch);
		move.setMoveType(type);
		move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
		move.setCardNumber(card.rank);
		move.setCardType(card.suit);
		move.setCardEffect(card.effect);
		addMove(move);
	}

	/** Puts a card into the current player's hand */
	void takeCard(Card card) {
		// Set first so that isAnimating reports a draw in progress.
		drawingCard = true;
		deckManager.markDrawn(card);
		drawCard();
		recordMove(MoveType.Draw, card);
		// The card enters the player's model hand at once; the view and animation below only show
		// it.
		turnManager.getCurrentPlayer().getState().add(card);

		SimpleHandView handView = getActiveHandView();
		CardView cardView = handView.addCard(card);
		soundManager.play(getActivity(), SoundManager.drawSoundId);
		AnimatorSet animator;
		// The user's cards are dealt face up and made tappable; the computer's cards fly in
		// showing the card back.
		if (turnManager.isUserTurn()) {
			if (!isReplayMode()) {
				cardView.setOnClickListener(new CardClickListener(this));
			}
			animator = CardAnimations.dealCard(this, handView, stubDeckIcon, card.smallImageRes);
		} else {
			animator = CardAnimations.collectCard(this, handView, stubDeckIcon, R.drawable.s_back);
		}
		animator.addListener(new HandAnimationEndListener(this, handView));
	}

	/** Plays a card of the current player, refused unless it matches the field's suit or rank */
	void playCard(CardView cardView) {
		Card card = cardView.getCard();
		// A card is accepted only when no play is running and it matches the field's suit or rank.
		// For example, a 7 of another suit may go on a field 7. Otherwise the state goes back to
		// UserTurn so the user can pick again.
		if (!playInProgress && (fieldManager.getSuit() == card.suit || fieldManager.getRank() == card.rank)) {
			// Blocks a second play until this one has finished.
			playInProgress = true;
			recordMove(MoveType.Throw, card);
			// With at most one card left in the hand, endTurn is called before the card flies.
			if (turnManager.getCurrentPlayer().getState().size() <= 1) {
				endTurn();
			}
			ImageView stubView = getActiveStubView();
			stubView.setImageResource(card.smallImageRes);
			// A zero delay runs the flight on the next pass of the Looper, after the stub image
			// has been set.
			new Handler().postDelayed(new CardFlyRunnable(this, cardView, getActiveHandView(), stubView, card), 0);
		} else {
			turnManager.setState(GameState.UserTurn);
		}
	}

	/** A card is flying or being drawn */
	boolean isAnimating() {
		return playInProgress || drawingCard;
	}

	@Override
	protected void finishRound() {
		super.finishRound();
		updateScoreboard(userScore, oppoScore, matchesNumber);

		// The series ends when either score reaches matchesNumber. For example, with matchesNumber
		// 3, a score of 3 to 1 closes it but 2 to 1 does not.
		if (userScore == matchesNumber || oppoScore == matchesNumber) {
			// The winner of this last round is recorded as the winner of the series.
			matchGroup.setMatchState(currentMatch.isUserWin() ? MatchState.Win : MatchState.Lose);
			resultDialog.getYesButton().setText(currentMatch.isUserWin() ? R.string.rejouer : R.string.revenge);
			// Without a connected client, submitScore does not run, so no match score is added to
			// the total.
			if (apiClient.isConnected()) {
				submitScore();
			}
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				// When no ad is loaded, InterstitialRequestTask is posted instead of showing one.
				new Handler().post(new InterstitialRequestTask(this));
			}
		}
		// The save runs on its own thread after every round, not only at the end of a series.
		new DelayedSaveThread(this).start();
	}

	/** Leaderboard score of a finished series */
	private void submitScore() {
		String leaderboardId = LeaderboardProvider.getInstance(this).getLeaderboard().getId();
		TextView matchScoreView = (TextView) resultDialog.findViewById(R.id.match_score_txt);
		TextView scoreView = (TextView) resultDialog.findViewById(R.id.new_score_txt);
		ViewGroup container = (ViewGroup) resultDialog.findViewById(R.id.container);

		// The total shown first is the one from before this series. The match score comes from the
		// series length and the win margin, and addToTotalScore returns the value that is sent to
		// the leaderboard.
		int playerScore = Score.getTotalScore(this);
		int matchScore = Score.calculateScore(matchesNumber, userScore - oppoScore);
		int rewardScore = Score.addToTotalScore(matchScore, this);
		scoreView.setText("" + playerScore);
		// The flip from the old total to the new one runs 2 seconds later, and only when the match
		// score is positive.
		if (matchScore > 0) {
			new Handler().postDelayed(new FlipTextRunnable(this, (FlipView) resultDialog.findViewById(R.id.flip_view),
					matchScoreView, matchScore, scoreView, playerScore, rewardScore), 2000);
		}

		resultDialog.findViewById(R.id.horizontalScrollView1).setVisibility(View.VISIBLE);
		// Old leaderboard rows are removed before LoadScoresCallback fills the container.
		container.removeAllViews();
		Games.Leaderboards.submitScoreImmediate(apiClient, leaderboardId, rewardScore);
		// Loads up to 15 weekly public scores centred on the player.
		Games.Leaderboards.loadPlayerCenteredScores(apiClient, leaderboardId, LeaderboardVariant.TIME_SPAN_WEEKLY,
				LeaderboardVariant.COLLECTION_PUBLIC, 15).setResultCallback(new LoadScoresCallback(this, container));
	}

	/** Starts a new series after the end of one */
	void startNewMatch() {
		// Resets the series and forces play mode before reusing StartMatchClickListener, which is
		// called with a null view.
		matchGroup = new MatchGroup();
		playMode = true;
		new StartMatchClickListener(this).onClick(null);
	}

	@Override
	public void onPrepare() {
		startPlayer(turnManager.getCurrentPlayer());
	}

	@Override
	public void onCardChosen(Card card) {
		// Finds the card's view in the active hand, so a chosen card goes through the same suit
		// and rank check as a tapped one.
		playCard(getActiveHandView().findCard(card));
	}

	/** Draws one card and passes the turn */
	@Override
	public void drawFromDeck() {
		takeCard(nextCard());
	}

	/** A recorded draw */
	@Override
	public void onSuitChanged(int rank, Suit suit) {
		// Takes the exact card of this rank and suit from the deck instead of drawing the next
		// one.
		takeCard(deckManager.getCard(rank, suit));
	}

	/** Draws one card of a TAKE2 penalty */
	@Override
	public void drawTake2Card() {
		// Each penalty card is counted before it is drawn.
		take2CardsDrawn++;
		takeCard(nextCard());
	}

	@Override
	public void startNewRound() {
		leaveGame();
	}

	@Override
	public ImageView getCardTypeView() {
		return cardTypeIcon;
	}

	@Override
	public SimpleHandView getHandView() {
		return getActiveHandView();
	}

	@Override
	public void onSuitChosen(Suit suit) {
	}

	@Override
	public void onRevancheAsked() {
	}

	@Override
	public void onPlayAgain() {
	}

	@Override
	public void onRevenge() {
	}

	@Override
	public void onGameStateChanged(GameState state) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Once connected, the player icon is reloaded through the Games client and the all-time
		// public score is requested for GamePlayerScoreCallback.
		ImageUtils.loadPlayerIcon(getActivity(), apiClient, userAvatar, resultDialog.getUserIcon());
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(apiClient,
				LeaderboardProvider.getInstance(this).getLeaderboard().getId(),
				LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(new GamePlayerScoreCallback(this));
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}
}
