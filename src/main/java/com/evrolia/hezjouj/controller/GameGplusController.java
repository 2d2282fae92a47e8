/*
 * Runs a two-player card game over Google Play Games turn-based multiplayer, with chat bubbles, an
 * interstitial ad and leaderboard scoring. After the API client connects, it either resumes a
 * known match by sending a version string and then an acceptance, or lets the player pick a friend
 * or an automatch. Local moves become text tokens ending in "#" that sendAction collects in
 * pendingMessage; turn-ending references flush them into matchData and hand the turn over with
 * takeTurn, while INIT flushes with takeTurnKeep. Incoming match updates reach
 * onTurnBasedMatchReceived, which decodes matchData and passes each "#"-separated token to
 * onMessageSent on the UI thread. The static turnBasedMatch, matchData and the flags
 * playInProgress, drawingCard and skipEndTurn are shared by these paths, and finishRound closes
 * each round with scoring and the result dialog.
 */
package com.evrolia.hezjouj.controller;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.game.controller.BaseGameController;
import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Deck;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.card.Hand;
import com.evrolia.hezjouj.card.PlayHistory;
import com.evrolia.hezjouj.card.Suit;
import com.evrolia.hezjouj.manager.DataStore;
import com.evrolia.hezjouj.manager.GameState;
import com.evrolia.hezjouj.manager.LeaderboardInfo;
import com.evrolia.hezjouj.manager.LeaderboardProvider;
import com.evrolia.hezjouj.manager.Score;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.ui.view.CardView;
import com.evrolia.hezjouj.ui.view.ChatBubbleView;
import com.evrolia.hezjouj.ui.view.ChatPagerView;
import com.evrolia.hezjouj.ui.view.FlipView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.util.ImageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the two opponent-choice buttons, as the connection callback
 * target for its own GoogleApiClient, and as the listener the client registers for turn-based
 * match updates.
 */
public class GameGplusController extends BaseGameController implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnTurnBasedMatchUpdateReceivedListener {

    /**
     * Log tag built from the class name.
     */
    static final String TAG = GameGplusController.class.getSimpleName();
    InterstitialAd interstitialAd;
    Player currentPlayer;
    Player opponentPlayer;
    View vsFriendsButton;
    View vsAutomatchButton;
    /**
     * Built and connected in onCreate; onConnectionSuspended reconnects it.
     */
    GoogleApiClient apiClient; // Client used to interact with Google APIs.
    // Are we currently resolving a connection failure?
    private boolean resolvingConnection = false;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    /**
     * Cleared together with signInInProgress in onConnectionFailed and onActivityResult; either
     * being true lets a connection failure start a sign-in resolution.
     */
    private boolean signInRequested = false;

    /**
     * Starts true so the first connection failure after launch goes straight into a sign-in
     * resolution; it is cleared at that point, so later failures are resolved only while
     * signInRequested is set.
     */
    private boolean signInInProgress = true;
    /**
     * Set when the EndTurn token already went out together with a played or drawn card, so
     * finishTurnIfNeeded does not send a second EndTurn; it is reset after every check.
     */
    boolean skipEndTurn;
    /**
     * Static, so the current match outlives a single activity instance; leaveGame nulls it and
     * onDestroy cancels the match on the server while it is set.
     */
    public static TurnBasedMatch turnBasedMatch;
    private ImageView chatActionView;
    ChatPagerView chatPagerView;
    ChatBubbleView userChatBubble, oppoChatBubble;

    View progressBar;
    // updateMatch data
    MatchData matchData;
    int turnCount = 0;
    boolean isAutoMatch;
    boolean selectingPlayer, quickMatchSearching, waitingForOpponent;
    DataStore dataStore;
    SoundManager soundManager;

    /**
     * True when the user won the previous round (see onPlayAgain and onRevenge); it selects the
     * rematch branch in initializeMatch and dealInitialCards.
     */
    public boolean rematch; // Rematch flag status
    // requestCode for the player selection UI
    final static int RC_SELECT_PLAYERSUI = 10000;
    TextView statusText;
    private View validButton;
    /**
     * Sent to the opponent as "Version:1028" and compared with the number the opponent sends back.
     */
    private int version = 1028;
    boolean versionSent = false;
    PendingResult<TurnBasedMultiplayer.InitiateMatchResult> createMatchResult;

    /**
     * Holds the "#"-terminated tokens queued since the last flush; sendAction empties it whenever
     * it sends a turn.
     */
    String pendingMessage = "";
    public List<GameAction> actionQueue = new GameActionQueue(this);
    ActionScheduler queueRunner = new ActionScheduler(this);

    Dialog progressDialog;

    CountDownTimer matchTimer;

    /**
     * The ten cards drawn by prepareCardPool for the opening deal.
     */
    List<Card> cardPool = new ArrayList<>();
    /**
     * Starts true and stays true until a received "Version:n" message carries the same number as
     * version.
     */
    protected boolean versionMismatch = true;
    /**
     * Default timeout in milliseconds; createAutoMatch and createInvitedMatch overwrite it with
     * 30000 and 60000 before they use it for the match timer and the createMatch callback.
     */
    int timeoutMillis = 15000;

    /*    =========================================================
     Android functions
     ========================================================= */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the table, chat bubbles, API client, ad and the opponent-choice dialog, and shows
        // that dialog right away; the choice buttons stay hidden until onConnected finds no match
        // to resume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controller_game_gplus);
        resultLayoutId = R.layout.dialog_win_offline;
        // Number of round wins that ends a match; finishRound compares both scores with it.
        matchesNumber = 3;
        CardAnimations.duration = 400;
        dataStore = DataStore.getInstance(getActivity());
        //++ Theme Manager
        ThemeManager.getInstance(getActivity()).setTheme(getActivity(), ThemeManager.chibaniTheme);
        //-- Theme Manager

        //++ SoundManager
        SoundManager.getInstance(getActivity()).release();
        // The shared sound manager is released just above, so the instance kept here is the one
        // fetched after that release.
        soundManager = SoundManager.getInstance(getActivity());
        //-- SoundManager
        bindViews();
        //++ Chat
        userChatBubble = new ChatBubbleView(getActivity());
        // The user's bubble hangs above the user's avatar and the opponent's bubble above the
        // opponent's avatar, and both dismiss themselves.
        userChatBubble.setAnchor(userAvatar);
        userChatBubble.setAutoDismiss(true);
        userChatBubble.setAbove(true);
        userChatBubble.setAnimationEnabled(true);
        oppoChatBubble = new ChatBubbleView(getActivity());
        oppoChatBubble.setAnchor(oppoAvatar);
        oppoChatBubble.setAutoDismiss(true);
        oppoChatBubble.setAbove(true);
        oppoChatBubble.setAnimationEnabled(true);

        chatActionView = (ImageView) findViewById(R.id.chat_action);
        // The chat page picker opens above the chat button; sendChat turns a chosen message into a
        // queued "CHAT-" token.
        chatPagerView = new ChatPagerView(getActivity());
        chatPagerView.setAbove(true);
        chatPagerView.setAnchor(chatActionView);
        chatPagerView.setAnimationEnabled(true);
        chatActionView.setOnClickListener(new ChatClickListener(this));
        //-- Chat

        stubUserHandIcon = (ImageView) findViewById(R.id.stub_handView);
        stubOppoHandIcon = (ImageView) findViewById(R.id.stub_handView_opponent);
        stubDeckIcon = (ImageView) findViewById(R.id.stub_deckView);

        //Create the buttons and cards
        deckManager = Deck.getInstance(getBaseContext());

        fieldManager = PlayHistory.getInstance();
        deckView.setOnClickListener(new DrawPileClickListener(this));

        userScore = 0;
        oppoScore = 0;
        userScoreText.setText("" + userScore);
        oppoScoreText.setText("" + oppoScore);
        oppoNameText.setText("");
        // Create the Google Api Client with access to Plus and Games
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        // The connection result arrives later in onConnected or onConnectionFailed; no match work
        // can start before then.
        apiClient.connect();

        // Prepare an interstitial ad
        interstitialAd = new InterstitialAd(this);

        // Set AdUnitID for the ad
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        loadAd();
        // The listener is attached after the first load request; finishRound shows the ad only
        // once it reports as loaded.
        interstitialAd.setAdListener(new AdClosedListener(this));

        progressDialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        progressDialog.setContentView(R.layout.dialog_game_progression);
        statusText = (TextView) progressDialog.findViewById(R.id.body);


        vsFriendsButton = progressDialog.findViewById(R.id.vs_amis);
        vsAutomatchButton = progressDialog.findViewById(R.id.vs_automatch);
        vsFriendsButton.setOnClickListener(this);
        vsAutomatchButton.setOnClickListener(this);
        // Both choice buttons stay hidden while the client connects; onConnected shows them only
        // when there is no match to resume.
        ImageUtils.hide(vsFriendsButton, vsAutomatchButton);


        validButton = progressDialog.findViewById(R.id.valid);

        progressBar = progressDialog.findViewById(R.id.progressBar1);
        // The valid button is revealed by handleMatch when a match is canceled, and it leads to
        // StartNewRoundClickListener.
        validButton.setOnClickListener(new StartNewRoundClickListener(this));
        ImageUtils.hide(validButton);
        // Touching outside must not close the dialog because it blocks the table until a match is
        // set up; a back-press cancel goes to DialogCancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogCancelListener(this));
        progressDialog.show();
    }

    /**
     * Starts loading an interstitial; it is called once at creation and again by finishRound each
     * time the ad was not ready.
     */
    final void loadAd() {
        // Initiate a request to load an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Cancels a match request that is still pending and, if a match exists, cancels it on the
     * server, with the result passed to CancelLogCallback before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (createMatchResult != null) {
            createMatchResult.cancel();
        }
        if (turnBasedMatch != null) {
            Games.TurnBasedMultiplayer.cancelMatch(apiClient, turnBasedMatch.getMatchId()).setResultCallback(new CancelLogCallback(this));
        }
        super.onDestroy();
    }

    /**
     * Calls resumeIfInitialized on each resume, so a match that is still in the Init state is set
     * up at that point.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeIfInitialized();
    }

    /**
     * Only a game manager still in the Init state triggers match setup; any exception from that
     * setup is handed to handleError instead of escaping onResume.
     */
    private void resumeIfInitialized() {
        try {
            if (turnManager.getState() == GameState.Init) {
                initializeMatch();
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Builds the domain Match for a new round. On a rematch it first draws a field card, queues it
     * as a FIELD token and puts it on the table. The opponent's profile is taken from the match
     * participants if not known yet. The opponent starts (whoStarts 1) on a first game, and the
     * user starts (0) on a rematch.
     */
    private void initializeMatch() {
        Card fieldCard = null;
        if (rematch) {
            fieldCard = deckManager.drawCard(getBaseContext(), Effect.JUDGE, Effect.REST, Effect.TAKE2);
            sendFieldCard(fieldCard);
            applyCardToField(fieldCard);
        }
        com.evrolia.hezjouj.domain.model.Player opponent = new com.evrolia.hezjouj.domain.model.Player();
        // opponentPlayer may already be set from the invitee profile loaded in createInvitedMatch
        // or from onConnected; otherwise it is resolved here from the participants.
        if (opponentPlayer == null) {
            opponentPlayer = getOpponentPlayer();
            showOppoPlayer(opponentPlayer);
        }
        opponent.setBluetoothId(opponentPlayer.getPlayerId());
        opponent.setName(opponentPlayer.getDisplayName());
        opponent.setPlayerType(PlayerType.Player);
        whoStarts = !rematch ? 1 : 0;
        try {
            // Any exception from turnManager.init is discarded, and setup continues with the
            // player panels.
            turnManager.init(whoStarts, opponent);
        } catch (Exception e) {
        }
        userCardsPanel = turnManager.getPlayer(0);
        com.evrolia.hezjouj.domain.model.Player user = userCardsPanel.getPlayer();
        user.setBluetoothId(currentPlayer.getPlayerId());
        user.setName(currentPlayer.getDisplayName());
        oppoCardsPanel = turnManager.getPlayer(1);
        com.evrolia.hezjouj.domain.model.Player oppo = oppoCardsPanel.getPlayer();
        currentMatch = new Match();
        try {
            // Without a rematch fieldCard is still null here, so this dereference throws and the
            // catch leaves the match without a field card.
            currentMatch.setCardNumber(fieldCard.rank);
            currentMatch.setCardType(fieldCard.suit);
        } catch (Exception e) {
        }
        currentMatch.setOppo(oppo);
        currentMatch.setWhoStarts(whoStarts);
        setMatch(currentMatch);
        if (rematch) {
            // On a rematch the turn starts 300 ms later through TurnStartRunnable, after the field
            // card has been placed.
            new Handler().postDelayed(new TurnStartRunnable(this), 300);
        }
    }

    /**
     * Draws the ten-card opening pool and then queues the deal; the deal itself runs only on a
     * rematch.
     */
    final void initializeGame() {
        onMessage("+++++ initializeGame");
        prepareCardPool();
        dealInitialCards();
    }

    /**
     * Older dealing path: on a rematch the current player draws one card while holding fewer than
     * five. At five cards it plays its turn instead, and if the game is still in Init it hands the
     * deal to the other player.
     */
    final void initializeGameOld() {
        onMessage("+++++ Old Version initializeGameOld");
        BasePlayer player = turnManager.getCurrentPlayer();
        if (rematch) {
            if (player.getState().size() < 5) {
                drawFromDeck();
            } else {
                turnManager.setState(turnManager.isUserTurn() ? GameState.UserTurn : GameState.Computing);
                onGameStateChanged(GameState.UserTurn);
                player.playTurn();
            }
            // Checked after the draw, so the fifth card drawn during Init passes the deal to the
            // other player.
            if (player.getState().size() == 5 && turnManager.getState() == GameState.Init) {
                turnManager.switchPlayer();
                switchPlayer();
            }
        }
    }

    /**
     * Deals the pool on a rematch. Each card is queued locally as a DrawCardAction and sent as a
     * DRAW token. Cards 0 to 4 go to the first player, a switch follows card 4, cards 5 to 9 go to
     * the second player, and a final switch returns the turn to the dealer. The whole batch goes
     * out in one flush at the end.
     */
    private void dealInitialCards() {
        if (rematch) {
            for (int i = 0; i < cardPool.size(); i++) {
                Card card = cardPool.get(i);
                DrawCardAction dealAction = new DrawCardAction(this);
                dealAction.card = card;
                actionQueue.add(dealAction);
                sendDraw(card);
                // Switch to the opponent after the first five cards
                if (i == 4) {
                    SwitchPlayerAction switchAction = new SwitchPlayerAction(this);
                    actionQueue.add(switchAction);
                    switchPlayer();
                }
            }
            SwitchPlayerAction switchAction = new SwitchPlayerAction(this);
            actionQueue.add(switchAction);
            switchPlayer();
            ChangeGameStateAction stateAction = new ChangeGameStateAction(this);
            // The next state is chosen when the action is built, as UserTurn if the user holds the
            // turn at that moment and Computing otherwise.
            stateAction.state = turnManager.isUserTurn() ? GameState.UserTurn : GameState.Computing;
            actionQueue.add(stateAction);
            onGameStateChanged(stateAction.state);
            // INIT is the reference that flushes every DRAW, SwitchPlayer and ChangeGameState
            // token queued above in one takeTurnKeep, so the dealer keeps the turn while the
            // opponent receives the full deal.
            sendAction("", "INIT");
        }
    }

    /**
     * Empties the pool first, so a second deal never mixes in cards from an earlier one.
     */
    private void prepareCardPool() {
        cardPool.clear();
        for (int i = 0; i < 10; i++) {
            cardPool.add(deckManager.drawCard(getActivity()));
        }
    }

    /*    =========================================================
     Callbacks
     ========================================================= */
    @Override
    public void onTurnBasedMatchReceived(TurnBasedMatch tbm) {
        // handleMatch runs first because it stores tbm in turnBasedMatch, which is then decoded. A
        // canceled match stops after handleMatch. Otherwise the payload is matched by the first
        // substring found, in this order: INIT, Version, SEND_INVITATION, ACCEPT_INVITATION, "#".
        // A payload holding "INIT" therefore never reaches the action branch.
        try {
            onMessage("onTurnBasedMatchReceived");
            handleMatch(tbm);
            if (tbm.getStatus() != TurnBasedMatch.MATCH_STATUS_CANCELED) {
                matchData = MatchData.fromBytes(turnBasedMatch.getData());
                onMessage("[Data] : " + matchData.data);
                if (matchData.data.contains("INIT")) {
                    onMessage("[READ] : INIT");
                    resultDialog.showOppoMessage(R.string.je_veux_rejouer);
                    new Handler().postDelayed(new NotYourTurnRunnable(this), 300);

                } else if (matchData.data.contains("Version")) {
                    // For "Version:1028" the text after the first colon is "1028";
                    // Integer.parseInt throws on anything that is not a number, and the outer
                    // catch passes that to handleError.
                    String stemVersion = matchData.data.split(":")[1];
                    int numVersion = Integer.parseInt(stemVersion);
                    if (numVersion == version) {
                        versionMismatch = false;
                    } else {
                        versionMismatch = true;
                    }

                } else if (matchData.data.contains("SEND_INVITATION")) {
                    onMessage("[READ] : SEND_INVITATION");
                } else if (matchData.data.contains("ACCEPT_INVITATION")) {
                    onMessage("[READ] : ACCEPT_INVITATION");
                    // The opponent accepted, so the waiting timer is stopped and the waiting
                    // dialog is closed.
                    if (matchTimer != null) {
                        matchTimer.cancel();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    new Handler().postDelayed(new SetRematchRunnable(this), 0);
                    // Rematch state is set at once, and the accepted-invitation handling is
                    // delayed by 2000 ms.
                    new Handler().postDelayed(new InvitationAcceptedRunnable(this), 2000);
                } else if (matchData.data.contains("#")) {
                    onMessage("[READ] : Action");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The payload is trimmed and split on "#"; trailing empty pieces are dropped
                    // by String.split, so "PLAY-3-x#EndTurn#" gives "PLAY-3-x" and "EndTurn",
                    // handled in that order.
                    String[] ops = matchData.data.trim().split("#");
                    for (String op : ops) {
                        onMessageSent(op.trim());
                    }
                }
            }

        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Only logs the removal; no game state changes.
     */
    @Override
    public void onTurnBasedMatchRemoved(String s) {
        onMessage("A match was removed.");
    }


    /**
     * Advances the game manager to the next turn. The EndTurn token is sent only when it did not
     * already go out with the last card, which avoids a second turn hand-over for the same move.
     */
    final void finishTurnIfNeeded() {
        turnManager.nextTurn();
        // skipEndTurn is set when the end of turn was already sent along with the played card
        if (!skipEndTurn) {
            onTurnEnded();
        }
        skipEndTurn = false;
    }


    /**
     * Only queues a "ChangeGameState-<name>" token; it goes out with the next flushing reference.
     */
    @Override
    public void onGameStateChanged(GameState state) {
        sendAction(new StringBuilder("ChangeGameState-").append(state.name()).toString(), "ChangeGameState");

    }

    @Override
    public ImageView getCardTypeView() {
        return cardTypeIcon;
    }

    /**
     * Returns the hand view of whichever side is active, not always the user's.
     */
    @Override
    public SimpleHandView getHandView() {
        return getActiveHandView();
    }

    /**
     * Despite the name, this leaves the current game. Without a match it cancels any pending
     * creation, closes both dialogs and resets through leaveGame. With a match it cancels it on
     * the server and lets LeaveMatchCallback finish.
     */
    @Override
    public void startNewRound() {
        onMessage("LeaveMatch");
        if (turnBasedMatch == null) {
            onMessage("turnBasedMatch is null");
            if (createMatchResult != null) {
                createMatchResult.cancel();
            }
            resultDialog.dismiss();
            progressDialog.dismiss();
            // Reset
            leaveGame();
        } else {
            Games.TurnBasedMultiplayer.cancelMatch(apiClient, turnBasedMatch.getMatchId()).setResultCallback(new LeaveMatchCallback(this));
        }
    }

    /**
     * Records a rematch wish: rematch is true only if the user won the last round. A
     * RevancheAction is queued only when the round was already marked ended. The round is then
     * marked ended and the yes button disabled, so the request cannot be sent twice.
     */
    @Override
    public void onPlayAgain() {
        Log.d(TAG, "onPlayAgain");
        resultDialog.showUserMessage(R.string.je_veux_rejouer);
        rematch = currentMatch.isUserWin();
        if (isRoundEnded()) {
            RevancheAction playAgainAction = new RevancheAction(this);
            actionQueue.add(playAgainAction);
        }

        roundEnded = true;
        resultDialog.getYesButton().setEnabled(false);
    }

    /**
     * Sends the REVANCHE request only the first time: while the round is not yet marked ended, it
     * marks it, disables the yes button and calls onRevancheAsked, whose REVANCHE reference
     * flushes the queue and passes the turn.
     */
    @Override
    public void onRevenge() {
        Log.d(TAG, "onRevange");
        resultDialog.showUserMessage(R.string.je_veux_rejouer);
        rematch = currentMatch.isUserWin();
        if (!isRoundEnded()) {
            setRoundEnded(true);
            resultDialog.getYesButton().setEnabled(false);
            onRevancheAsked();
        }

    }

    /**
     * Draws one card of a take-two penalty per call; take2CardsDrawn counts them. The drawingCard
     * flag blocks a second draw until the running one is finished.
     */
    @Override
    public void drawTake2Card() {
        //User must take two cards
        Log.i(TAG, "Meth ActionTake2");
        playInProgress = true;
        if (!drawingCard) {
            drawingCard = true;
            take2CardsDrawn++;
            Card passCard = deckManager.drawCard(getBaseContext());
            // The DRAW token is only queued here; it travels with the next flushing reference.
            sendDraw(passCard);
            drawCard();
            if (passCard != null) {
                dealHandCard(passCard); // Deal 1 cards
            }
        }
    }

    /**
     * Draws one card for the active player, guarded by drawingCard. During Init only a DRAW token
     * is queued. After Init the state becomes Computing and the DRAW goes out together with
     * EndTurn, so skipEndTurn stops finishTurnIfNeeded from sending another. If the deck gives no
     * card, drawingCard is reset so the player can try again.
     */
    @Override
    public void drawFromDeck() {
        Log.i(TAG, "ActionUserDrawCard");
        if (!drawingCard) {
            drawingCard = true;
            Card newCard = deckManager.drawCard(getBaseContext());
            drawCard();
            if (newCard != null) {
                // setState runs only outside Init, so the Init test below still sees the state the
                // method started with; for example, a draw made during Init queues DRAW and keeps
                // Init.
                if (turnManager.getState() != GameState.Init) {
                    turnManager.setState(GameState.Computing);
                }
                if (turnManager.getState() == GameState.Init) {
                    sendDraw(newCard); // Send move to opponent
                } else {
                    drawAndEndTurn(newCard); // Send move to opponent
                    skipEndTurn = true; // the end of turn went with the drawn card
                }
                drawCardAndSend(newCard);
            } else {
                drawingCard = false;
            }
        }
    }


    /**
     * Incoming tokens are handled by IncomingMessageRunnable, posted to the UI thread because it
     * touches views.
     */
    @Override
    public void onMessageSent(String serverMessage) {
        final String message = serverMessage;
        runOnUiThread(new IncomingMessageRunnable(this, message));
    }

    /**
     * REST is a flushing reference: the effect token and everything queued before it go out with
     * takeTurn.
     */
    @Override
    public void onRestPlayed() {
        sendAction("REST", "REST");
    }

    @Override
    public void onTurnEnded() {
        // Send EndTurn
        sendAction("EndTurn", "EndTurn");
    }

    /**
     * TAKE2 flushes like EndTurn and passes the turn to the opponent.
     */
    @Override
    public void onTake2Played() {
        sendAction("TAKE2", "TAKE2");
    }

    /**
     * TAKE2_DONE is not a flushing reference, so it waits in pendingMessage for the next flush.
     */
    @Override
    public void onTake2Done() {
        sendAction("TAKE2_DONE", "TAKE2_DONE");
    }

    @Override
    public void onRevancheAsked() {
        sendAction("REVANCHE", "REVANCHE");
    }

    /**
     * QUIT makes sendAction leave the match on the server instead of sending any turn data.
     */
    @Override
    public void onOpponentConnected() {
        sendAction("QUIT", "QUIT");
    }
    /**
     * Also closes the result dialog after the base class resets the round.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        resultDialog.dismiss();
    }


    /**
     * Starts a random-opponent match: a 30 s QuickMatchTimer ticking every 5 s, and auto-match
     * criteria for exactly one opponent with no exclusive role bits. The createMatch result goes
     * to MatchInitiatedCallback with the same 30 s timeout, while the waiting dialog stays up.
     */
    private void createAutoMatch() {
        timeoutMillis = 30000;
        matchTimer = new QuickMatchTimer(this, timeoutMillis, 5000).start();
        isAutoMatch = true;
        // auto-match criteria to invite one random automatch opponent.
        Bundle criteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);

        // build the match config
        TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder().setAutoMatchCriteria(criteria).build();
        Log.e(TAG, "++ Create Auto Match");
        // Create and start the match.
        createMatchResult = Games.TurnBasedMultiplayer.createMatch(apiClient, tbmc);
        createMatchResult.setResultCallback(new MatchInitiatedCallback(this), timeoutMillis, TimeUnit.MILLISECONDS);
        statusText.setText(R.string.en_attente_d_un_adversaire_);
        progressDialog.show();

    }

    /**
     * Starts a match with the friends chosen in the player picker. The first invitee's profile is
     * loaded so the opponent can be shown, and the timer and callback timeout are both 60 s. Only
     * invitees.get(0) is looked up, which fits the two-player game.
     */
    private void createInvitedMatch(Intent intent) {
        timeoutMillis = 60000;
        matchTimer = new SelectPlayerTimer(this, timeoutMillis, 5000).start();
        // get the invitee list
        final ArrayList<String> invitees = intent.getStringArrayListExtra("players");
        Games.Players.loadPlayer(apiClient, invitees.get(0), false).setResultCallback(new LoadPlayersCallback(this));

        TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder()
                .addInvitedPlayers(invitees)
                .build();
        Log.e(TAG, "++ Create Match");
        // Start the match
        createMatchResult = Games.TurnBasedMultiplayer.createMatch(apiClient, tbmc);
        createMatchResult.setResultCallback(new MatchInitiatedCallback(this), timeoutMillis, TimeUnit.MILLISECONDS);
        statusText.setText(R.string.en_attente_de_la_r_ponse_de_l_adversaire);
        progressDialog.show();
    }

    /**
     * Shows the opponent's display name at once; the avatar loads asynchronously into
     * OpponentImageListener, and only when the profile has an icon.
     */
    void showOppoPlayer(final Player oppoplayer) {
        if (oppoplayer != null) {
            oppoNameText.setText(oppoplayer.getDisplayName());
            if (oppoplayer.hasIconImage()) {
                ImageManager.create(getActivity()).loadImage(new OpponentImageListener(this), oppoplayer.getIconImageUri());
            }
        }

    }

    /**
     * Same as showOppoPlayer for the signed-in user, with UserImageListener receiving the avatar.
     */
    private void showUserPlayer(final Player userPlayer) {
        if (userPlayer != null) {
            userNameText.setText(userPlayer.getDisplayName());
            if (userPlayer.hasIconImage()) {
                ImageManager.create(getActivity()).loadImage(new UserImageListener(this), userPlayer.getIconImageUri());
            }
        }

    }

    // Queues the action; turn-ending and INIT references send the queued actions
    private void sendAction(String action, String reference) {
        // Every call appends its token to pendingMessage. Only EndTurn, REST, TAKE2 and REVANCHE
        // (passing the turn) or INIT (keeping it) move the whole queue into matchData, clear it
        // and bump the sequence. Other references only overwrite matchData.data with their own
        // token without sending. For example, PLAY then EndTurn sends
        // "PLAY-<rank>-<suit>#EndTurn#" in one takeTurn.
        Log.i(TAG, "+++ Write");
        String msg = action + "#";
        // Send to Queue
        if (reference != null) {
            pendingMessage += msg;
        }
        boolean isEndTurn = reference.equals("EndTurn") || reference.equals("REST") || reference.equals("TAKE2") || reference.equals("REVANCHE");
        boolean isInit = reference.equals("INIT");
        // QUIT leaves the match outright and skips the flush; the token stays in pendingMessage.
        if (reference.equals("QUIT")) {
            Games.TurnBasedMultiplayer.leaveMatch(apiClient, turnBasedMatch.getMatchId());
        } else {

            if (isEndTurn || isInit) {
                // Send
                msg = pendingMessage;
                pendingMessage = "";
                // The sequence grows once per sent batch, not once per token.
                matchData.sequence++;
            }

            matchData.data = msg;
            if (isEndTurn) {
                takeTurn();
            } else if (isInit) {
                takeTurnKeep();
            }
        }
    }

    /**
     * Plays the chosen user card unless a play is already running. A legal card marks the play as
     * in progress; an illegal one puts the state back to UserTurn so the user can pick another
     * card.
     */
    public void playUserCard(CardView view) {
        if (!playInProgress) {
            if (playCard(view)) {
                playInProgress = true;
            } else {
                turnManager.setState(GameState.UserTurn);
            }
        }
    }

    /**
     * Stores the match as the current one, then reacts to its status. Canceled, expired and
     * still-auto-matching matches return early; a completed match only logs and goes on to the
     * turn-status switch. On the player's turn matchData is decoded from the match data.
     */
    public void handleMatch(TurnBasedMatch match) {
        turnBasedMatch = match;
        int status = match.getStatus();
        int turnStatus = match.getTurnStatus();
        switch (status) {
            case TurnBasedMatch.MATCH_STATUS_CANCELED:
                // If the result dialog is open, the cancel is shown as the opponent declining to
                // replay; otherwise the waiting dialog shows the match description with the valid
                // button.
                if (resultDialog.isShowing()) {
                    resultDialog.showOppoMessage(R.string.je_ne_veux_pas_rejouer_);
                    return;
                }
                ImageUtils.show(validButton);
                ImageUtils.hide(progressBar);
                statusText.setText(match.getDescription());
                progressDialog.show();
                return;
            case TurnBasedMatch.MATCH_STATUS_EXPIRED:
                AppDialogs.showAlert(this, "Expired!", "This game is expired.  So sad!");
                return;
            case TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING:
                AppDialogs.showAlert(this, "Waiting for auto-match...", "We're still waiting for an automatch partner.");
                return;
            case TurnBasedMatch.MATCH_STATUS_COMPLETE:
                if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE) {
                    onMessage("Complete! This game is over; someone finished it, and so did you!  There is nothing to be done.");
                } else {
                    onMessage("Complete! this game is over; someone finished it!  You can only finish it now.");
                }
                break;
            default:
                break;
        }

        switch (turnStatus) {
            case TurnBasedMatch.MATCH_TURN_STATUS_INVITED:
                onMessage("Good inititative! Still waiting for invitations.\n\nBe patient!");
                break;
            case TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN:
                matchData = MatchData.fromBytes(turnBasedMatch.getData());
                onMessage("Alas...It's my turn.");
                break;
            case TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN:
                onMessage("Alas...It's not your turn.");
                break;
        }
    }

    protected void handleError(Exception exception) {

    }

    /**
     * RC_SIGN_IN: both sign-in flags are cleared; a successful sign-in reconnects, anything else
     * shows the sign-in error. RC_SELECT_PLAYERSUI: a cancelled picker leaves the game, a
     * confirmed one creates the invited match from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intentData) {
        super.onActivityResult(requestCode, responseCode, intentData);
        Log.d(TAG, "+++ onActivityResult");
        if (requestCode == RC_SIGN_IN) {
            signInRequested = false;
            resolvingConnection = false;
            if (responseCode == RESULT_OK) {
                apiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, responseCode, R.string.signin_other_error);
            }
        } else if (requestCode == RC_SELECT_PLAYERSUI) {
            if (responseCode != RESULT_OK) {
                leaveGame();
            } else {
                createInvitedMatch(intentData);
            }
        }
    }

    /**
     * Declining a replay leaves the game through startNewRound.
     */
    @Override
    public void onDontPlayAgain() {
        onMessage("OnDontPlayAgain");
        startNewRound();
    }

    @Override
    public void quitGame() {
        onDontPlayAgain();
    }

    /**
     * Quitting a match mid-game takes the same leave path as declining a replay.
     */
    @Override
    public void onQuitMatch() {
        onMessage("onQuitMatch");
        startNewRound();
    }

    /**
     * The update listener is removed only while the client is connected. The static match is
     * cleared so onDestroy and later callbacks no longer act on it.
     */
    @Override
    protected void leaveGame() {
        super.leaveGame();
        // Stop listening for match updates.
        if (apiClient != null && apiClient.isConnected()) {
            Games.TurnBasedMultiplayer.unregisterMatchUpdateListener(apiClient);
        }
        turnBasedMatch = null;

    }

    /*    =========================================================
     Button clicks
     ========================================================= */
    @Override
    public void onClick(View view) {
        // Both choice buttons are hidden and the progress bar shown after either click, so a
        // second match request cannot start from the same dialog.
        switch (view.getId()) {
            case R.id.vs_automatch:
                createAutoMatch();
                break;
            case R.id.vs_amis:
                // Let user choose his opponent
                startFriendInvite();
                break;

        }
        ImageUtils.hide(vsFriendsButton, vsAutomatchButton);
        ImageUtils.show(progressBar);

    }

    /**
     * isAutoMatch is false for friend games, which makes finishRound use calculateScore instead of
     * calculateAutoScore.
     */
    private void startFriendInvite() {
        isAutoMatch = false;
        // Wait 300 ms for the animation
        new Handler().postDelayed(new OpponentSelectRunnable(this), 300);

    }

    /**
     * Takes the first two participants and returns the one whose player id differs from the
     * signed-in player; for example, if participant 0 is the current player, participant 1 is
     * returned. Any exception, such as fewer than two participants, is passed to handleError and
     * null is returned.
     */
    private Player getOpponentPlayer() {
        try {
            Player oppoplayer = null;
            List<Participant> participants = turnBasedMatch.getParticipants();
            final Player player0 = participants.get(0).getPlayer();
            final Player player1 = participants.get(1).getPlayer();
            // The opponent is the participant whose id differs from the current player's
            if (currentPlayer.getPlayerId().equals(player0.getPlayerId())) {
                oppoplayer = player1;
            } else {
                oppoplayer = player0;
            }
            return oppoplayer;
        } catch (Exception e) {
            handleError(e);
        }
        return null;
    }


    /**
     * Replaces matchData with "Version:1028" and writes it with takeTurnKeep, so the opponent can
     * check the version while this side keeps the turn.
     */
    final PendingResult<TurnBasedMultiplayer.UpdateMatchResult> sendVersion() {
        onMessage("Send Version : " + version);
        // Notify opponent
        matchData = new MatchData();
        matchData.data = "Version:" + version;
        return takeTurnKeep();
    }

    /**
     * Let the other side know that we accept the invitation to join the game.
     */
    final void sendAcceptInvitation() {
        // [Send Data]
        matchData = new MatchData();
        // The turn is passed along with the message, so the opponent receives it as a turn and
        // takes the ACCEPT_INVITATION branch in onTurnBasedMatchReceived.
        matchData.data = "ACCEPT_INVITATION";
        takeTurn();

    }

    /**
     * Registers for match updates and requests the player's all-time public leaderboard score,
     * then picks one of three paths. With a known match it shows both players, sends the version
     * at once and the acceptance 2000 ms later. With a match in the connection hint it only stores
     * it. Otherwise it shows the opponent-choice buttons.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected(): Connection successful");
        // Register listener so we are notified of match updates
        Games.TurnBasedMultiplayer.registerMatchUpdateListener(apiClient, this);
        // Get scores
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(apiClient, LeaderboardProvider.getInstance(this).getLeaderboard().getId(), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new PlayerScoreCallback(this));
        currentPlayer = Games.Players.getCurrentPlayer(apiClient);
        showUserPlayer(currentPlayer);
        if (turnBasedMatch != null) {
            opponentPlayer = getOpponentPlayer();
            showOppoPlayer(opponentPlayer);
            statusText.setText(R.string.c_est_pas_encore_ton_tour_);
            // The delays order the two writes: the version goes out with takeTurnKeep first, and
            // the acceptance with takeTurn 2 s later, handing the turn over.
            new Handler().postDelayed(new SendVersionRunnable(this), 0);
            // Continue the game 2 seconds later
            new Handler().postDelayed(new AcceptInvitationRunnable(this), 2000);

        } else if (connectionHint != null) {
            // Bundle present, load turn-based match from bundle
            TurnBasedMatch match = connectionHint.getParcelable("turn_based_match");
            if (match != null) {
                if (apiClient == null || !apiClient.isConnected()) {
                    Log.d(TAG, "Warning: accessing TurnBasedMatch when not connected");
                }
                onMessage("Connected : " + match.getMatchId());
                turnBasedMatch = match;
            }
        } else {
            // Choose Player
            statusText.setText(R.string.choisir_l_adversaire_);
            ImageUtils.show(vsFriendsButton, vsAutomatchButton);
            ImageUtils.hide(progressBar);

        }

    }

    /**
     * A failure that arrives while a resolution is already running is ignored. Otherwise
     * resolution is started only if sign-in was requested or this is the launch attempt, and both
     * flags are cleared first. resolvingConnection keeps what BaseGameUtils reports, which blocks
     * further attempts until onActivityResult clears it.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed(): attempting to resolve");
        if (resolvingConnection) {
            Log.d(TAG, "onConnectionFailed(): ignoring connection failure, already resolving.");
            return;
        }
        if (signInRequested || signInInProgress) {
            signInInProgress = false;
            signInRequested = false;
            resolvingConnection = BaseGameUtils.resolveConnectionFailure(this, apiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    /**
     * Calls connect again right away, whatever the suspension cause.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended():  Trying to reconnect.");
        // Attempt to reconnect
        apiClient.connect();
    }

    /**
     * Queues "FIELD-<rank>-<suit>#" without sending; the rematch deal's INIT flush carries it.
     */
    public void sendFieldCard(Card passCard) {
        sendAction(new StringBuilder("FIELD-").append(passCard.rank).append("-").append(passCard.suit).toString(), "FIELD");
    }

    /**
     * JUDGE is not a flushing reference, so the chosen suit travels with the next flushing
     * reference.
     */
    @Override
    public void onSuitChosen(Suit suit) {
        sendAction("JUDGE-" + suit, "JUDGE");
    }

    /**
     * Chat tokens also wait in pendingMessage and reach the opponent only with the next flush.
     */
    public void sendChat(String message) {
        sendAction("CHAT-" + message, "CHAT");
    }

    public void sendDraw(Card neWCard) {
        sendAction(new StringBuilder("DRAW-").append(neWCard.rank).append("-").append(neWCard.suit).toString(), "DRAW");
    }

    /**
     * Queues only the PLAY token; sendPlayAndEnd adds the EndTurn that flushes it.
     */
    public void sendPlay(Card neWCard) {
        sendAction(new StringBuilder("PLAY-").append(neWCard.rank).append("-").append(neWCard.suit).toString(), "PLAY");
    }

    /**
     * Sends the play and the turn end in one takeTurn, because EndTurn flushes the PLAY token
     * queued just before it.
     */
    public void sendPlayAndEnd(Card neWCard) {
        sendPlay(neWCard);
        onTurnEnded();
    }

    /**
     * The DRAW token and EndTurn go out in one takeTurn.
     */
    public void drawAndEndTurn(Card newCard) {
        sendDraw(newCard); // Notify the opponent
        onTurnEnded(); // Switch turn
    }

    /**
     * Queues a SwitchPlayer token for the opponent to replay; it does not change the local game
     * manager.
     */
    public void switchPlayer() {
        sendAction("SwitchPlayer", "SwitchPlayer");
    }

    /**
     * Draws the card on screen and adds it to the active hand through dealTakeCard; a null card
     * only triggers the screen draw.
     */
    public void drawCardAndSend(Card newCard) {
        drawCard();    // Draw card on screen
        if (newCard != null) {
            dealTakeCard(newCard); // Deal 1 cards
        }
    }


    /**
     * Used for a card drawn by the other side. The drawingCard guard drops a call made while a
     * draw is running, and errors from dealPlayCard go to handleError.
     */
    public void handleDrawCard(Card newCard) {
        if (!drawingCard) {
            drawingCard = true;
            drawCard();    // Draw card on screen
            if (newCard != null) {
                try {
                    dealPlayCard(newCard); // Deal 1 cards
                } catch (Exception e) {
                    handleError(e);
                }
            }
        }
    }

    /**
     * Plays the opponent's card that matches the received one.
     *
     * @param receivedCard new Card sent from opponent
     */
    public void onOppoCardPlayed(Card receivedCard) {
        // playInProgress is cleared first because oppoPlayActionCard ignores the card while a play
        // is in progress.
        final CardView cardView = getActiveHandView().findCard(receivedCard);
        playInProgress = false;
        oppoPlayActionCard(cardView);
    }

    /**
     * Same reset as onOppoCardPlayed, routed to the user's play path so the chosen card is
     * validated and sent.
     */
    @Override
    public void onCardChosen(Card receivedCard) {
        final CardView cardView = getActiveHandView().findCard(receivedCard);
        playInProgress = false;
        playUserCard(cardView);
    }

    /**
     * Replaces matchData with SEND_INVITATION and passes the turn; the receiving side only logs
     * it.
     */
    public void sendInvitation() {
        // [Send Data]
        matchData = new MatchData();
        matchData.data = "SEND_INVITATION";
        takeTurn();
    }

    // Send the player turn to the opponent with the takeTurn
    public PendingResult<TurnBasedMultiplayer.UpdateMatchResult> takeTurn() {

        // Get the next participant in the game
        String nextParticipantId = getNextParticipantId();

        // The opponent becomes the turn holder; a null id from getNextParticipantId lets the
        // service look for an automatch player.
        String matchId = turnBasedMatch.getMatchId();

        // Send packets through
        return Games.TurnBasedMultiplayer.takeTurn(apiClient, matchId, matchData.toBytes(), nextParticipantId);
    }

    // Send the data while keeping the turn
    public PendingResult<TurnBasedMultiplayer.UpdateMatchResult> takeTurnKeep() {

        // Passing the player's own participant id writes the new data to the match while keeping
        // the turn on this side, as used by sendVersion and the INIT flush.
        String sendMsgparticpantId = turnBasedMatch.getParticipantId(currentPlayer.getPlayerId());
        String matchId = turnBasedMatch.getMatchId();

        // Send packets through
        onMessage("Send TakeAndKeepTurn");
        return Games.TurnBasedMultiplayer.takeTurn(apiClient, matchId, matchData.toBytes(), sendMsgparticpantId);
    }

    /*    =========================================================
     UI
     ========================================================= */

    // Given Current player Id extract who's the next participant
    public String getNextParticipantId() {
        // Get my player ID
        String myParticipantId = Games.Players.getCurrentPlayerId(apiClient);
        // Get my participant id
        String match = turnBasedMatch.getParticipantId(myParticipantId);
        // Participant id array
        ArrayList<String> allParticipantsIds = turnBasedMatch.getParticipantIds();
        // Returns the participant after the current player in the match's id list. With ids [a, b]
        // and the player being a, the index becomes 1 and b is returned. With the player being b,
        // the index becomes 2, past the end. The id then wraps to a when no automatch slots are
        // left, or is null while slots remain so the service can fill them.
        int desiredIndex = -1;

        for (int i = 0; i < allParticipantsIds.size(); i++) {
            if (allParticipantsIds.get(i).equals(match)) {
                desiredIndex = i + 1;
            }
        }

        if (desiredIndex < allParticipantsIds.size()) {
            return allParticipantsIds.get(desiredIndex);
        }
        if (turnBasedMatch.getAvailableAutoMatchSlots() <= 0) {
            // You've run out of automatch slots, so we start over.
            return allParticipantsIds.get(0);
        } else {
            // You have not yet fully automatched, so null will find a new
            // person to play against.
            return null;
        }

    }

    /*    =========================================================
     Network functions
     ========================================================= */

    final void applyCardToField(Card card) {
        // Sets the match's field card and records it in the play history. The field view, current
        // suit, suit icon and deck counts all follow that card. setCardNumber and setCardType run
        // in a try so a failure there does not stop the field update.
        try {
            currentMatch.setCardNumber(card.rank);
            currentMatch.setCardType(card.suit);
        } catch (Exception e) {
            //
        }

        // Save the card to the field
        fieldManager.record(card);
        fieldView.addCard(card);
        fieldManager.setSuit(card.suit);
        showSuitIcon(card.suit);
        updateDeckCounts();
    }


    /**
     * Opponent counterpart of playUserCard: a card that fails the match rule sets the state back
     * to UserTurn.
     */
    public void oppoPlayActionCard(CardView view) {
        Log.d(TAG, "meth ActionOppoPlayCard");
        if (!playInProgress) {
            if (oppoCardChosenFromHand(view)) {
                playInProgress = true;
            } else {
                turnManager.setState(GameState.UserTurn);
            }
        }

    }

    /**
     * Plays the card of the given view if it matches the field's suit or rank.
     *
     * @param view Card view
     * @return boolean
     */
    public boolean playCard(CardView view) {
        // A card is legal when its suit or its rank equals the field's. With a 7 of hearts on the
        // field, a 7 of spades or a 9 of hearts is accepted, while a 9 of spades returns false. A
        // plain card sends PLAY and EndTurn together and sets skipEndTurn. An effect card sends
        // only PLAY and clears skipEndTurn, so the turn end follows later. The return value means
        // the card was accepted, whatever its name suggests.
        boolean playerWon = false;
        if (view != null) {
            final Card card = view.getCard();

            //Rules -- We can play if: Rank/Icon matches Field Top card
            String cardMsg = new StringBuilder(turnManager.getCurrentPlayer().getClass().getSimpleName()).append(" plays card : (").append(card.rank).append(", ").append(card.suit).append(")").toString();
            onMessage(cardMsg);

            if (fieldManager.getSuit() == card.suit || fieldManager.getRank() == card.rank) {
                if (card.effect == Effect.NONE) {
                    sendPlayAndEnd(view.getCard());
                    skipEndTurn = true;
                } else {
                    sendPlay(card);
                    skipEndTurn = false;
                }

                Move move = new Move();
                move.setMatch(currentMatch);
                move.setMoveType(Move.MoveType.Throw);
                move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
                move.setCardNumber(card.rank);
                move.setCardType(card.suit);
                move.setCardEffect(card.effect);
                addMove(move);

                final ImageView stubView = getActiveStubView();
                final SimpleHandView handView = getActiveHandView();
                // A hand size of 1 or less means this is the last card, so endTurn runs before the
                // move animation is posted.
                if (turnManager.getCurrentPlayer().getState().size() <= 1) {
                    endTurn();
                }
                stubView.setImageResource(card.smallImageRes);
                new Handler().postDelayed(new CardMoveRunnable(this, view, handView, stubView, card), 0);
                playerWon = true;
            }
        }
        return playerWon;
    }

    /**
     * Applies the opponent's card with the same suit-or-rank rule as playCard but sends nothing,
     * because the move came from the network. It records the Move, ends the turn when this is the
     * last card, and animates it through CardPlayRunnable. It returns true when the card was
     * accepted.
     */
    public boolean oppoCardChosenFromHand(CardView view) {
        boolean opConnected = false;
        if (view != null) {
            Log.d(TAG, "meth oppoCardChosenFromHand");
            final Card card = view.getCard();

            String cardMsg = new StringBuilder(turnManager.getCurrentPlayer().getClass().getSimpleName()).append(" plays card : (").append(card.rank).append(", ").append(card.suit).append(")").toString();
            Log.i(TAG, cardMsg);

            if (fieldManager.getSuit() == card.suit || fieldManager.getRank() == card.rank) {

                Move move = new Move();
                move.setMatch(currentMatch);
                move.setMoveType(Move.MoveType.Throw);
                move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
                move.setCardNumber(card.rank);
                move.setCardType(card.suit);
                move.setCardEffect(card.effect);
                addMove(move);

                final ImageView stubView = getActiveStubView();
                final SimpleHandView handView = getActiveHandView();
                Hand hand = turnManager.getCurrentPlayer().getState();
                Log.w(TAG, new StringBuilder(turnManager.getCurrentPlayer().getClass().getSimpleName()).append(" hand size : ").append(hand.size()).toString());
                if (hand.size() <= 1) {
                    endTurn();
                }
                stubView.setImageResource(card.smallImageRes);
                new Handler().postDelayed(new CardPlayRunnable(this, view, handView, stubView, card), 0);
                opConnected = true;
            }
        }
        return opConnected;
    }

    /**
     * Adds a card drawn from the deck to the active hand.
     *
     * @param payload the drawn card.
     */
    public void dealPlayCard(Card payload) {
        // Adds a drawn card to the current player's hand and records a Draw move. The user's card
        // is shown face up and clickable through CardPlayClickListener; the opponent's gets the
        // back image and no listener. The user's card animates from the deck into the hand, the
        // opponent's is collected, and HandDrawEndListener runs when the animation ends.
        final Card card = payload;
        if (card != null) {
            Move move = new Move();
            move.setMoveType(Move.MoveType.Draw);
            move.setMatch(currentMatch);
            move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
            move.setCardNumber(card.rank);
            move.setCardType(card.suit);
            move.setCardEffect(card.effect);
            addMove(move);
            turnManager.getCurrentPlayer().getState().add(card);
            final SimpleHandView handView = getActiveHandView();
            int iconRes;
            // The card face is shown only to its owner; the opponent's new card is drawn with the
            // card back.
            if (turnManager.isUserTurn()) {
                iconRes = card.smallImageRes;
            } else {
                iconRes = R.drawable.s_back;
            }
            final CardView view = handView.addCard(card);
            if (turnManager.isUserTurn() && view != null) {
                view.setOnClickListener(new CardPlayClickListener(this));
            }
            final AnimatorSet animation;
            if (turnManager.isUserTurn()) {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.dealCard(this, handView, stubDeckIcon, iconRes);
            } else {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.collectCard(this, handView, stubDeckIcon, iconRes);
            }
            animation.addListener(new HandDrawEndListener(this, handView));
        }
    }

    /**
     * Adds a card drawn from the deck to the active hand.
     *
     * @param payload the drawn card.
     */
    public void dealTakeCard(Card payload) {
        // Same steps as dealPlayCard, but the user's card gets CardTakeClickListener and the
        // animation ends in HandDrawEndWithTurnListener.
        final Card card = payload;
        if (card != null) {
            Move move = new Move();
            move.setMatch(currentMatch);
            move.setMoveType(Move.MoveType.Draw);
            move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
            move.setCardNumber(card.rank);
            move.setCardType(card.suit);
            move.setCardEffect(card.effect);
            addMove(move);
            turnManager.getCurrentPlayer().getState().add(card);
            int iconRes;
            final SimpleHandView handView = getActiveHandView();
            if (turnManager.isUserTurn()) {
                iconRes = card.smallImageRes;
            } else {
                iconRes = R.drawable.s_back;
            }
            final CardView view = handView.addCard(card);
            if (turnManager.isUserTurn() && view != null) {
                view.setOnClickListener(new CardTakeClickListener(this));
            }
            final AnimatorSet animation;
            if (turnManager.isUserTurn()) {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.dealCard(this, handView, stubDeckIcon, iconRes);
            } else {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.collectCard(this, handView, stubDeckIcon, iconRes);
            }
            animation.addListener(new HandDrawEndWithTurnListener(this, handView));
        }
    }


    /**
     * Adds a card dealt from the deck to the active hand.
     *
     * @param payload the dealt card
     */
    public void dealHandCard(Card payload) {
        // Same steps as dealPlayCard for take-two penalty cards: the user's card gets
        // HandCardClickListener and the animation ends in TakeDrawEndListener.
        final Card card = payload;
        if (card != null) {
            Move move = new Move();
            move.setMoveType(Move.MoveType.Draw);
            move.setMatch(currentMatch);
            move.setPlayer(turnManager.getCurrentPlayer().getPlayer());
            move.setCardNumber(card.rank);
            move.setCardType(card.suit);
            move.setCardEffect(card.effect);
            addMove(move);
            turnManager.getCurrentPlayer().getState().add(card);
            final SimpleHandView handView = getActiveHandView();
            int iconRes;
            if (turnManager.isUserTurn()) {
                iconRes = card.smallImageRes;
            } else {
                iconRes = R.drawable.s_back;
            }
            final CardView view = handView.addCard(card);
            if (turnManager.isUserTurn() && view != null) {
                view.setOnClickListener(new HandCardClickListener(this));
            }
            final AnimatorSet animation;
            if (turnManager.isUserTurn()) {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.dealCard(this, handView, stubDeckIcon, iconRes);
            } else {
                soundManager.play(getActivity(), SoundManager.drawSoundId);
                animation = CardAnimations.collectCard(this, handView, stubDeckIcon, iconRes);
            }
            animation.addListener(new TakeDrawEndListener(this, handView));
        }
    }

    /*    =========================================================
     Game Results
     These funcitons handle results of the game.
     Dialogs and such are managed here
     ========================================================= */
    @Override
    protected void finishRound() {
        // Dialog
        resultDialog.setChatEnabled(false);
        // The side that holds the turn when the round finishes wins it. A user win sets whoStarts
        // to 0, adds a user point and turns the header green. A loss sets whoStarts to 1, adds an
        // opponent point and turns it red. When either score reaches matchesNumber the match ends:
        // points are scored, submitted and the scores reset.
        resultDialog.setMatchesNumber(matchesNumber);
        String resultMessage;
        // ++Toggle Dialog and Scores
        if (turnManager.isUserTurn()) {
            whoStarts = 0;
            userScore++;
            resultMessage = getString(R.string.you_win);
            currentMatch.setUserWin(true);
            AppDialogs.playSound(getBaseContext(), SoundManager.soundIds.get(R.raw.win));
            resultDialog.findViewById(R.id.top_bar).setBackgroundResource(R.drawable.border_holo_green_top_rounded);

        } else {
            whoStarts = 1;
            oppoScore++;
            resultMessage = getString(R.string.you_loose);
            currentMatch.setUserWin(false);
            AppDialogs.playSound(getBaseContext(), SoundManager.soundIds.get(R.raw.lose));
            resultDialog.findViewById(R.id.top_bar).setBackgroundResource(R.drawable.border_holo_red_top_rounded);
        }
        updateScoreboard(userScore, oppoScore, matchesNumber);
        final FlipView flipView = (FlipView) resultDialog.findViewById(R.id.flip_view);
        flipView.setFlipEffect(false);
        resultDialog.findViewById(R.id.horizontalScrollView1).setVisibility(View.GONE);
        // With matchesNumber 3, a 3–1 score ends the match; at 2–1 only the round dialog is shown.
        boolean endOfRound = userScore == matchesNumber || oppoScore == matchesNumber;
        if (endOfRound) {
            if (currentMatch.isUserWin()) {
                resultDialog.getYesButton().setText(R.string.rejouer);
            } else {
                resultDialog.getYesButton().setText(R.string.revenge);
            }
        }
        if (endOfRound) {

            final View matchResultTable = resultDialog.findViewById(R.id.layout_match_result);
            final TextView mMatchScoreText = (TextView) resultDialog.findViewById(R.id.match_score_txt);
            final TextView mNewScoreText = (TextView) resultDialog.findViewById(R.id.new_score_txt);
            final LeaderboardInfo currentLevel = LeaderboardProvider.getInstance(this).getLeaderboard();
            // Shows the total before this match's points are added, so the animation below can
            // count up from it.
            mNewScoreText.setText(new StringBuilder().append(Score.getTotalScore(getActivity())).toString());
            mMatchScoreText.setText("");
            int matchScore = 0;
            if (isAutoMatch) {
                // The score difference is passed as the margin; for a 3–1 win that is 2, and a 1–3
                // loss gives -2.
                matchScore = Score.calculateAutoScore(matchesNumber, userScore - oppoScore);
            } else {
                matchScore = Score.calculateScore(matchesNumber, userScore - oppoScore);
            }
            int oldTotalScore = Score.getTotalScore(getActivity());
            // The old total is read before addToTotalScore, so the animation can run from
            // oldTotalScore to the new value; leaderboardScore is what gets submitted.
            int leaderboardScore = Score.addToTotalScore(matchScore, this);
            if (matchScore > 0) {
                flipView.setFlipEffect(true);
                // Postpone the main dialog and update the score card
                new Handler().postDelayed(new ScoreAnimationRunnable(this, flipView, mMatchScoreText, matchScore, mNewScoreText, oldTotalScore, leaderboardScore), 2000);
            }
            resultDialog.findViewById(R.id.horizontalScrollView1).setVisibility(View.VISIBLE);
            resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            final ViewGroup container = (ViewGroup) resultDialog.findViewById(R.id.container);
            // Old leaderboard rows are removed before LeaderboardLoadCallback fills the container
            // with the 15 player-centred weekly public scores.
            container.removeAllViews();
            final TextView msg = (TextView) resultDialog.findViewById(R.id.msg);
            msg.setVisibility(View.GONE);
            if (AppDialogs.isNetworkAvailable(getActivity())) {
                // Submission needs both a network and a connected API client; otherwise the
                // message explains which one is missing.
                if (apiClient.isConnected()) {
                    resultDialog.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                    Games.Leaderboards.submitScoreImmediate(apiClient, currentLevel.getId(), leaderboardScore);
                    final PendingResult<Leaderboards.LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(apiClient, currentLevel.getId(), LeaderboardVariant.TIME_SPAN_WEEKLY, LeaderboardVariant.COLLECTION_PUBLIC, 15);
                    pendingResult.setResultCallback(new LeaderboardLoadCallback(this, container));
                } else {
                    resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(R.string.not_connected_to_google_);
                }

            } else {
                resultDialog.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
                msg.setText(R.string.not_connected_to_internet_);
            }
            // New Match reset
            userScore = 0;
            oppoScore = 0;
            userScoreText.setText("" + userScore);
            oppoScoreText.setText("" + oppoScore);
        }
        resultDialog.setTitleText(resultMessage);
        resultDialog.setWin(currentMatch.isUserWin());
        if (endOfRound) {
            // At the end of a match the ad is shown if ready, and the result dialog is not shown
            // here. Otherwise the dialog opens after 300 ms and a new ad starts loading.
            if (interstitialAd.isLoaded()) {
                // Interstitial ad is loaded, and ready to be displayed.
                interstitialAd.show();
            } else {
                resultDialog.showAfterDelay(300);
                loadAd();
            }
        } else {
            resultDialog.showAfterDelay(300);
        }
        //--Toggle Dialog and Scores

    }
}
