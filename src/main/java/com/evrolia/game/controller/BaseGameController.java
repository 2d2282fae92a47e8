/*
 * Abstract activity that holds the shared views, scores and move log for a two-player card game,
 * while subclasses supply the turn logic through the abstract callbacks. onCreate sets the
 * animation duration, the return target and the turn and storage singletons. bindViews looks up
 * every view by id and builds the quit and result dialogs, so it must run before updateScoreboard,
 * resetRound, finishRound or drawCard, which all dereference those views. During play, moves
 * collect through addMove. finishRound credits the side whose turn it is and shows the result
 * dialog, and saveMatch stores currentMatch and hands a copy of the moves to a background thread.
 */
package com.evrolia.game.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Deck;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.util.ImageUtils;
import com.evrolia.hezjouj.util.Prefs;
import com.evrolia.hezjouj.domain.db.GameRepository;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.manager.TurnFlow;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.ui.dialog.GameResultDialog;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;
import com.evrolia.hezjouj.ui.view.DeckView;
import com.evrolia.hezjouj.ui.view.FieldView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.ui.view.TextPopupView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGameController extends BaseActivity {
	/**
	 * Used as the Log tag by onMessage; subclasses can reassign it.
	 */
	protected String logTag = "BaseGameController";

	public boolean roundEnded;
	public boolean isDealer;

	protected SimpleHandView userHandView;
	protected SimpleHandView oppoHandView;

	protected DeckView deckView;
	public FieldView fieldView;
	protected ImageView cardTypeIcon;
	public ImageView oppoAvatar;
	public ImageView userAvatar;

	public BasePlayer userCardsPanel, oppoCardsPanel;

	protected TextView userScoreText;
	protected TextView oppoScoreText;
	protected TextView userNameText;
	public TextView oppoNameText;

	protected TextPopupView profileDialog;

	protected TextView deckCountText;
	protected TextView fieldCountText;

	public GameRepository matchStore;

	protected NewMatchDialog quitDialog;
	public GameResultDialog resultDialog;

	public ImageView stubDeckIcon;
	protected ImageView stubUserHandIcon;
	protected ImageView stubOppoHandIcon;

	public TurnFlow turnManager;
	public Deck deckManager;
	public PlayHistory fieldManager;
	public int userScore;
	public int oppoScore;
	/**
	 * Set by finishRound to 0 when the user wins and 1 when the opponent wins, then copied into
	 * matchGroup by updateScoreboard.
	 */
	protected int whoStarts;

	protected boolean matchStarted;

	/**
	 * Default only; updateScoreboard overwrites it.
	 */
	public int matchesNumber = 25;
	protected MatchGroup matchGroup = new MatchGroup();
	public int take2CardsDrawn = 0;
	/**
	 * resetRound replaces this list with a new one rather than clearing it.
	 */
	protected List<Move> moves = new ArrayList<Move>();

	protected Match currentMatch;

	public boolean playInProgress;
	public boolean drawingCard;

	/**
	 * Read once in bindViews as the result dialog's layout, so a subclass must change it before
	 * bindViews runs.
	 */
	protected int resultLayoutId = R.layout.dialog_win_offline;

	public BaseGameController() {
		super();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static field, so the new duration applies to every user of CardAnimations, not just this
		// screen.
		CardAnimations.duration = 300;
		// leaveGame navigates back to this activity class.
		launchTarget = Main.class;
		turnManager = TurnFlow.getInstance(this);
		matchStore = GameRepository.getInstance(getActivity());

		// Enable full screen mode
		enableFullscreen(this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void onSuitChanged(int suit, Suit nextSuit) {

	}

	/** Shows the icon of the given suit */
	public final void showSuitIcon(Suit suit) {
		// Any suit outside the four cases leaves the previously shown icon unchanged.
		switch (suit) {
		case Copas:
			cardTypeIcon.setImageResource(R.drawable.ic_type_copa_small);
			break;
		case Espadas:
			cardTypeIcon.setImageResource(R.drawable.ic_type_espada_small);
			break;
		case Bastos:
			cardTypeIcon.setImageResource(R.drawable.ic_type_basto_small);
			break;
		case Oros:
			cardTypeIcon.setImageResource(R.drawable.ic_type_oro_small);
			break;
		default:
			break;
		}
	}

	public abstract void onSuitChosen(Suit suit);

	/**
	 * Pushes the same three numbers into the fields, matchGroup, the on-screen labels and the
	 * result dialog. The dialog is searched separately because it has its own views with the same
	 * ids.
	 */
	public void updateScoreboard(int userScore, int oppoScore, int matchesNumber) {
		this.userScore = userScore;
		this.oppoScore = oppoScore;
		this.matchesNumber = matchesNumber;

		matchGroup.setUserScore(userScore);
		matchGroup.setOppoScore(oppoScore);
		matchGroup.setMatchesNumber(matchesNumber);
		matchGroup.setWhoSarts(whoStarts);
		// Concatenating with "" turns the int into text; passing the int straight to setText would
		// treat it as a string resource id.
		userScoreText.setText("" + userScore);
		oppoScoreText.setText("" + oppoScore);

		TextView dialogAiScoreText = (TextView) resultDialog.findViewById(R.id.userScore);
		dialogAiScoreText.setText("" + userScore);

		TextView dialogOppoScoreText = (TextView) resultDialog.findViewById(R.id.oppoScore);
		dialogOppoScoreText.setText("" + oppoScore);

		TextView dialogMatchesCountText = (TextView) resultDialog.findViewById(R.id.matches_number);
		dialogMatchesCountText.setText("" + matchesNumber);

		// Looked up on every call instead of being cached by bindViews.
		TextView matchesCountText = (TextView) findViewById(R.id.matches_number);
		matchesCountText.setText("" + matchesNumber);

	}

	public abstract void onRevancheAsked();

	public abstract ImageView getCardTypeView();

	public abstract SimpleHandView getHandView();

	public void onMessage(String text) { Log.i(logTag, text); }

	public abstract void onPlayAgain();

	public void onPrepare() {
	}

	public abstract void onRevenge();

	public void onRestPlayed() {
	}

	public abstract void drawTake2Card();

	public abstract void drawFromDeck();

	public void onTurnEnded() {
	}

	public void onTake2Played() {
	}

	public void onTake2Done() {
	}

	public abstract void onCardChosen(Card card);

	public void onOpponentConnected() {
	}

	protected void onStateFlagChanged(boolean restart) {
	}

	public void onDontPlayAgain() {
	}

	public void onQuitMatch() {
	}

	protected void onMessageSent(String text) {
	}

	/**
	 * Needs a Match set through setMatch first. The match row is inserted on this thread, and only
	 * the moves are written in the background.
	 */
	protected void saveMatch(String matchName, boolean isDetailTracked) {
		Log.i("Save", "+++ Start Save");
		currentMatch.setTitle(matchName);
		Log.i("", "+++ Start Save : " + moves.size());
		matchStore.insertMatch(currentMatch);
		// The copy lets later addMove calls and resetRound leave the list being saved untouched.
		List<Move> list = new ArrayList<Move>(moves);
		new MoveSaveThread(this, list, isDetailTracked).start();
	}

	public void setMatch(Match currentMatch) {
		this.currentMatch = currentMatch;
	}

	public Match getMatch() {
		return currentMatch;
	}

	public void addMove(Move move) {
		moves.add(move);
	}

	/**
	 * Re-sets a play round
	 */
	protected void resetRound() {
		moves = new ArrayList<Move>();

		turnManager.reset();
		turnManager.setState(GameState.Init);

		deckManager.reset();

		// These are literal texts rather than values read from the managers; updateDeckCounts
		// shows the real counts later.
		deckCountText.setText("40");
		fieldCountText.setText("0");
		fieldManager.clear();// Clears the play history

		fieldView.clear();// Clears the field

		userHandView.clearCards();
		oppoHandView.clearCards();

		resultDialog.resetCheckBox();

		// While this is false, leaveGame disposes matchStore.
		matchStarted = false;
		resultDialog.dismiss();

		roundEnded = false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setViewBounds(ImageView iconView, int left, int top, int right, int bottom) {
		iconView.setTop(top);
		iconView.setBottom(bottom);
		iconView.setLeft(left);
		iconView.setRight(right);
	}

	protected void bindViews() {

		userHandView = (SimpleHandView) findViewById(R.id.handView);
		oppoHandView = (SimpleHandView) findViewById(R.id.handView_opponent);

		deckView = (DeckView) findViewById(R.id.deckView);
		fieldView = (FieldView) findViewById(R.id.fieldView);
		cardTypeIcon = (ImageView) findViewById(R.id.card_type);
		oppoAvatar = (ImageView) findViewById(R.id.oppo);
		userAvatar = (ImageView) findViewById(R.id.user);
		userScoreText = (TextView) findViewById(R.id.userScore);
		oppoScoreText = (TextView) findViewById(R.id.oppoScore);
		oppoNameText = (TextView) findViewById(R.id.oppoName);
		userNameText = (TextView) findViewById(R.id.userName);

		deckCountText = (TextView) findViewById(R.id.deck_count);
		fieldCountText = (TextView) findViewById(R.id.field_count);

		stubUserHandIcon = (ImageView) findViewById(R.id.stub_handView);
		stubOppoHandIcon = (ImageView) findViewById(R.id.stub_handView_opponent);
		stubDeckIcon = (ImageView) findViewById(R.id.stub_deckView);

		// The profile popup is anchored above the user avatar, and the avatar's click listener
		// opens it.
		profileDialog = new TextPopupView(getActivity(), R.layout.dialog_profile);

		profileDialog.setAnchor(userAvatar);
		profileDialog.setTouchable(true);
		profileDialog.setAnimated(false);
		profileDialog.setAbove(true);
		profileDialog.setAnimationEnabled(true);
		userAvatar.setOnClickListener(new BaseGameClickListener(this));

		ImageView volumeIcon = (ImageView) findViewById(R.id.volume);
		// The icon reflects the saved sound preference at bind time; the listener receives the
		// icon so it can change the image when toggled.
		boolean isSoundOn = Prefs.isSoundOn(getActivity());

		volumeIcon.setImageResource(isSoundOn ? R.drawable.ic_action_volume_on
				: R.drawable.ic_action_volume_muted);

		volumeIcon.setOnClickListener(new SoundToggleListener(this, volumeIcon));

		quitDialog = new NewMatchDialog(this);
		quitDialog.setContentView(R.layout.dialog_alert);
		quitDialog.setTitle(R.string.quitter_le_jeu);
		quitDialog.setBodyText(R.string.voulez_vous_quitter_le_jeu_);
		quitDialog.getNoButton().setOnClickListener(new CancelClickListener(this));
		quitDialog.getYesButton().setOnClickListener(new DialogConfirmListener(this));

		resultDialog = new GameResultDialog(this);
		// The dialog's layout must be set before its findViewById calls below, or they find
		// nothing.
		resultDialog.setContentView(resultLayoutId);
		ImageView iconImageView = (ImageView) resultDialog.findViewById(R.id.oppo_icon);
		iconImageView.setImageResource(ThemeManager.getInstance(getActivity()).getTheme(getActivity()).iconRes);
		resultDialog.getYesButton().setOnClickListener(new RoundEndClickListener(this));

		resultDialog.findViewById(R.id.close).setOnClickListener(new GameDialogOkListener(this));

	}

	public abstract void startNewRound();

	protected void leaveGame() {

		// Any exception from cancelling the turn flow is swallowed so navigation still happens.
		try {
			turnManager.cancel();
		} catch (Exception e) {
		}

		// Storage is disposed only when leaving before a match has started.
		if (!matchStarted) {
			if (matchStore != null) {
				matchStore.dispose();
			}
		}

		Intent i = new Intent(getActivity(), launchTarget);

		// Clears the activities above the launch target
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// If launchTarget is already in the back stack, CLEAR_TOP finishes this activity and any
		// others above it.
		startActivity(i);

		// Sound and theme resources are released after the return screen has been requested.
		SoundManager.getInstance(getActivity()).release();
		ThemeManager.getInstance(getActivity()).stop();

	}

	/**
	 * Ends current player's turn
	 */
	protected void endTurn() {
		turnManager.endRound();
	}

	/**
	 * The winner is whoever holds the turn when this runs. Example: at 2 to 1 on the user's turn,
	 * userScore becomes 3, whoStarts becomes 0, the bar turns green and the title is you_win.
	 */
	protected void finishRound() {
		String messageText;
		if (turnManager.isUserTurn()) {
			AppDialogs.playRandomLoseSound(getActivity());
			whoStarts = 0;
			userScore++;
			userScoreText.setText("" + userScore);
			messageText = getString(R.string.you_win);
			currentMatch.setUserWin(true);
			resultDialog.findViewById(R.id.top_bar).setBackgroundResource(R.drawable.border_holo_green_top_rounded);
		} else {
			AppDialogs.playRandomWinSound(getActivity());
			whoStarts = 1;
			oppoScore++;
			oppoScoreText.setText("" + oppoScore);
			messageText = getString(R.string.you_loose);
			currentMatch.setUserWin(false);
			resultDialog.findViewById(R.id.top_bar).setBackgroundResource(R.drawable.border_holo_red_top_rounded);
		}

		// Updates the result dialog
		TextView dialogAiScoreText = (TextView) resultDialog.findViewById(R.id.userScore);
		dialogAiScoreText.setText("" + userScore);

		TextView dialogOppoScoreText = (TextView) resultDialog.findViewById(R.id.oppoScore);
		dialogOppoScoreText.setText("" + oppoScore);

		resultDialog.setTitleText(messageText);
		resultDialog.setWin(currentMatch.isUserWin());

		// Shows the dialog after a delay of 300 rather than immediately.
		resultDialog.showAfterDelay(300);
	}

	/**
	 * When the deck is empty, the empty-deck icon is shown and LoadCardsRunnable is posted 300 ms
	 * later on the calling thread's looper. The counts are refreshed in both cases.
	 */
	public void drawCard() {
		if (!deckManager.hasCards()) {
			deckView.setEmptyDeckIcon();
			new Handler().postDelayed(new LoadCardsRunnable(this), 300);
		}

		// Updates text-views
		updateDeckCounts();
	}

	public final void updateDeckCounts() {
		deckCountText.setText("" + deckManager.remainingCount());
		fieldCountText.setText("" + fieldManager.getHistory().size());
	}

	/**
	 * Updates turn status indicators for both user and AI
	 */
	public final void updateTurnIndicator() {
		Log.d("changeGameState", "changeGameState : isUserTurn = " + turnManager.isUserTurn());
		boolean isUserTurn = turnManager.isUserTurn();
		if (isUserTurn) {
			// The side whose turn it is gets the green border, and the other side's border is
			// cleared to transparent.
			ImageUtils.setRoundedBorderColor(userAvatar, Color.parseColor("#ff99cc00"));
			ImageUtils.setRoundedBorderColor(oppoAvatar, Color.TRANSPARENT);
		} else {
			ImageUtils.setRoundedBorderColor(oppoAvatar, Color.parseColor("#ff99cc00"));
			ImageUtils.setRoundedBorderColor(userAvatar, Color.TRANSPARENT);
		}
	}

	/**
	 * Both getters follow turnManager, so their answer changes as soon as the turn changes.
	 */
	protected SimpleHandView getActiveHandView() {
		return turnManager.isUserTurn() ? userHandView : oppoHandView;
	}

	protected ImageView getActiveStubView() {
		return turnManager.isUserTurn() ? stubUserHandIcon : stubOppoHandIcon;
	}

	/**
	 * Returns field view
	 */
	public View getFieldView() {
		return fieldView;
	}

	/** Returns true if round is finished */
	public boolean isRoundEnded() {
		return roundEnded;
	}

	public void setRoundEnded(boolean roundHasEnded) {
		this.roundEnded = roundHasEnded;
	}

	public void quitGame() {
		leaveGame();
	}

	public void restartGame() {
		startNewRound();
	}

	public abstract void onGameStateChanged(GameState state);

	@Override
	public void onBackPressed() {
		// Shows the quit confirmation instead of letting the default back handling finish the
		// activity.
		quitDialog.show();
	}

}
