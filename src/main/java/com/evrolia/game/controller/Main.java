/*
 * Home screen activity. On the first launch it only opens the guided tour. Later launches wire the
 * menu buttons, write default preferences once, load win/loss records into the profile dialog and
 * build a Google API client for Plus and Games. A successful connection shows the signed-in
 * profile, stores the player name, loads the online score and listens for turn-based invitations,
 * which the yes and no buttons accept or decline. A turn-based match found in a connection hint or
 * activity result opens GameGplusController through its static turnBasedMatch field.
 */
package com.evrolia.game.controller;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.controller.GameGplusController;
import com.evrolia.hezjouj.manager.LeaderboardProvider;
import com.evrolia.hezjouj.manager.Score;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.ui.view.InvitationView;
import com.evrolia.hezjouj.util.CardAnimations;
import com.evrolia.hezjouj.util.ImageUtils;
import com.evrolia.hezjouj.util.Prefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.TimerTask;

public class Main extends BaseActivity implements OnClickListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		OnInvitationReceivedListener {

	// client used to interact with Google APIs
	GoogleApiClient apiClient;
	/**
	 * Cleared after a connection failure, so later onStart calls stop connecting on their own; the
	 * sign-in button, a successful 9001 result and a suspension still call connect.
	 */
	private boolean autoConnect = true;
	/**
	 * Sign-out area inside the profile dialog; it is hidden in onCreate and on sign-out, and shown
	 * in onConnected.
	 */
	private View disconnectLayout;
	/**
	 * SignInButton created in code and added to login_layout; it starts invisible and is shown
	 * when a connection attempt fails.
	 */
	private View signInButton;

	/**
	 * Used only in onCreate, to read the win/loss records.
	 */
	private com.evrolia.hezjouj.domain.db.GameRepository repository;

	// Invitation received from another player
	private Invitation invitation;
	/**
	 * Popup anchored to the notif view; it is only built on launches after the first.
	 */
	private InvitationView invitationView;

	/**
	 * Profile dialog holding the win/loss counts, user name, icon and sign-out control; its close
	 * and sign-out buttons route back to onClick.
	 */
	private com.evrolia.hezjouj.ui.dialog.NewMatchDialog profileDialog;

	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handle the Bundle coming from the Intent as a result of an invitation
	 * acceptance or "check status" result. If a TurnBasedMatch is in the
	 * bundle, the game screen is opened with it and true is returned.
	 */
	private boolean handleTurnBasedMatch(Bundle bundle) {
		if (bundle != null) {
			TurnBasedMatch match = (TurnBasedMatch) bundle
					.getParcelable("turn_based_match");
			if (match != null) {
				// A missing connection is only logged; the match is still opened.
				if (apiClient == null || !apiClient.isConnected()) {
					Log.d("Main",
							"Warning: accessing TurnBasedMatch when not connected");
				}

				Intent intent = new Intent(getActivity(), GameGplusController.class);

				// The match reaches the game screen through a static field rather than the intent,
				// so it must be set before startActivity.
				GameGplusController.turnBasedMatch = match;
				startActivity(intent);

				return true;
			}
		}
		return false;
	}

	private void logStatus(String msg) {

	}

	/**
	 * The null check matters because apiClient is only built on launches after the first.
	 */
	private boolean isConnected() {

		return apiClient != null && apiClient.isConnected();

	}

	/**
	 * Shows the invitation stored by onInvitationReceived; clicks on its yes and no buttons are
	 * handled by this activity's onClick.
	 */
	private void showInvitationDialog() {

		invitationView.showInvitation(invitation);
		invitationView.show();
		invitationView.findViewById(R.id.yes).setOnClickListener(this);
		invitationView.findViewById(R.id.no).setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		// 9001 is the request code passed to resolveConnectionFailure, so a successful resolution
		// retries connect; a successful result for request 100 is checked for a turn-based match.
		// Other codes and any result that is not OK are ignored.
		if (requestCode == 100 && responseCode == Activity.RESULT_OK) {
			handleTurnBasedMatch(intent.getExtras());
		} else if (requestCode == 9001 && responseCode == Activity.RESULT_OK) {
			apiClient.connect();
		}
	}

	@Override
	public void onClick(View v) {

		// Handles every click registered in onCreate and showInvitationDialog by view id; an id
		// without a case does nothing.
		switch (v.getId()) {

		case R.id.close:
			profileDialog.dismiss();
			break;

		case R.id.info:
			startActivity(new Intent(this, RulesActivity.class));
			break;
		case R.id.yes:
			// Acceptance goes through the API client, and InitiateMatchCallback receives the
			// result together with this activity.
			Games.TurnBasedMultiplayer
					.acceptInvitation(apiClient, invitation.getInvitationId())
					.setResultCallback(new InitiateMatchCallback(this));
			invitationView.dismiss();
			break;
		case R.id.no:
			// Declining sets no result callback; the popup is dismissed right away.
			Games.TurnBasedMultiplayer.declineInvitation(apiClient,
					invitation.getInvitationId());
			invitationView.dismiss();
			break;

		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			break;

		case R.id.sign_in_button:
			// user wants to sign in
			apiClient.connect();

			break;

		case R.id.leaderboard:

			// Opens the weekly leaderboard for the id from LeaderboardProvider with request code
			// 101, which onActivityResult has no branch for.
			if (isConnected()) {
				startActivityForResult(Games.Leaderboards
						.getLeaderboardIntent(
								apiClient,
								LeaderboardProvider.getInstance(this)
										.getLeaderboard().getId(), LeaderboardVariant.TIME_SPAN_WEEKLY),
						101);
			} else {
				// No toast is shown while apiClient is null, as on the first launch.
				if (apiClient != null)
					showToast(getString(R.string.connecte_toi_d_abord_en_cliquant_sur_gplus));
			}
			break;

		case R.id.sign_out_button:
			// user wants to sign out
			if (apiClient.isConnected()) {
				apiClient.disconnect();
				Prefs.putInt2(this, "SCORE", 0);
				ImageUtils.hide(disconnectLayout);
				ImageUtils.show(signInButton);
				ImageUtils.clearCachedPicture(this);
				ImageUtils.loadPlayerIcon(this, apiClient, (ImageView) findViewById(R.id.me),
						(ImageView) profileDialog.findViewById(R.id.user_icon));
			}
			break;

		case R.id.me:
			profileDialog.show();
			break;

		case R.id.play_offline:
			startActivity(new Intent(this, GameController.class));
			break;
		case R.id.play_bluetooth:
			startActivity(new Intent(this, GameBluetoothController.class));
			break;
		case R.id.multiplayer:

			// Multiplayer needs a connected client; otherwise only a toast is shown.
			if (isConnected()) {
				startActivity(new Intent(this, GameGplusController.class));
			} else {
				showToast(getString(R.string.connecte_toi_d_abord_en_cliquant_sur_gplus));
			}

			break;

		case R.id.replay:
			startActivity(new Intent(this, History.class));
			break;
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		logStatus("Connected.");

		ImageUtils.makeInvisible(signInButton);
		ImageUtils.show(disconnectLayout);
		
		ImageUtils.loadPlayerIcon(this, apiClient, (ImageView) findViewById(R.id.me),
				(ImageView) profileDialog.findViewById(R.id.user_icon));

		// The display name is written to prefs first, and the dialog's name text is then read back
		// through Prefs.getUserName.
		Prefs.putString2(getActivity(), "USER_NAME", Games.Players
				.getCurrentPlayer(apiClient).getDisplayName());

		((TextView) profileDialog.findViewById(R.id.user_name)).setText(Prefs
				.getUserName(this));

		// When the connection hint carries a match, the game screen opens and both the score load
		// and the invitation listener are skipped.
		if (!handleTurnBasedMatch(connectionHint)) {

			// Get Player Score Online
			Games.Leaderboards
					.loadCurrentPlayerLeaderboardScore(apiClient,
							LeaderboardProvider.getInstance(this).getLeaderboard()
									.getId(),
							LeaderboardVariant.TIME_SPAN_ALL_TIME,
							LeaderboardVariant.COLLECTION_PUBLIC)
					.setResultCallback(new LoadPlayerScoreCallback(this));
			// End Get Player Score Online

			logStatus("MyScore : "
					+ Score.getTotalScore(this));
			// This listener is unregistered in onStop before the client disconnects.
			Games.Invitations.registerInvitationListener(apiClient, this);
		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Attempt to resolve the connection failure using BaseGameUtils.
		Log.d("Main", "onConnectionFailed(): attempting to resolve");
		// The 9001 request code here is the one onActivityResult matches to retry connect.
		BaseGameUtils.resolveConnectionFailure(this, apiClient,
				connectionResult, 9001, getString(R.string.signin_other_error));
		autoConnect = false;
		ImageUtils.show(signInButton);

	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d("Main", "onConnectionSuspended():  Trying to reconnect.");
		// Reconnects at once after any suspension, whatever the cause value.
		apiClient.connect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Fullscreen is set up before setContentView, as window features require.
		enableFullscreen(this);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		setContentView(R.layout.main);

		// First run: only the guided tour starts and WHATS_NEW is set, so every other field of
		// this activity stays null until a later onCreate.
		if (!Prefs.getBoolean2(getActivity(), "WHATS_NEW")) {
			startActivity(new Intent(this, GuidedTourControler.class));
			Prefs.putBoolean2(getActivity(), "WHATS_NEW", true);
		} else {

			invitationView = new InvitationView(getActivity());
			invitationView.setAnchor(findViewById(R.id.notif));
			invitationView.setAutoDismiss(false);
			invitationView.setAbove(true);
			invitationView.setAnimationEnabled(true);
			invitationView.setAnimated(false);

			// Create the Google Api Client with access to Plus and Games
			apiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
					.addScope(Games.SCOPE_GAMES).build();

			findViewById(R.id.play_offline).setOnClickListener(this);
			findViewById(R.id.multiplayer).setOnClickListener(this);
			findViewById(R.id.me).setOnClickListener(this);

			// Devices without a Bluetooth adapter hide the Bluetooth option instead of wiring it.
			if (BluetoothAdapter.getDefaultAdapter() == null) {
				findViewById(R.id.play_bluetooth)
						.setVisibility(View.GONE);
			} else {
				findViewById(R.id.play_bluetooth)
						.setOnClickListener(this);
			}

			findViewById(R.id.replay).setOnClickListener(this);

			findViewById(R.id.info).setOnClickListener(this);

			findViewById(R.id.settings).setOnClickListener(this);
			findViewById(R.id.leaderboard).setOnClickListener(this);

			signInButton = new SignInButton(getActivity());
			// The sign_in_button id lets onClick route this code-built button like the layout
			// views.
			signInButton.setId(R.id.sign_in_button);

			((ViewGroup) findViewById(R.id.login_layout)).addView(signInButton);

			ImageUtils.makeInvisible(signInButton);

			signInButton.setOnClickListener(this);

			CardAnimations.pulse(findViewById(R.id.play_offline));
			CardAnimations.pulse(findViewById(R.id.multiplayer));
			CardAnimations.pulse(findViewById(R.id.play_bluetooth));
			CardAnimations.pulse(findViewById(R.id.replay));
			CardAnimations.pulse(signInButton);

			// Defaults for user name, sound and theme are written only while INIT is unset; INIT
			// is then set on every launch, so later launches keep the user's choices.
			if (!Prefs.getBoolean2(getActivity(), "INIT")) {
				Prefs.putString2(getActivity(), "USER_NAME", getString(R.string.player));
				Prefs.putBoolean2(getActivity(), "SON", true);
				Prefs.putInt2(getActivity(), "THEME", ThemeManager.chibaniTheme.id);
			}

			Prefs.putBoolean2(getActivity(), "INIT", true);

			// These calls set up the shared manager instances; the leaderboard value returned here
			// is not used.
			ThemeManager.getInstance(getActivity());
			SoundManager.getInstance(this);
			LeaderboardProvider.getInstance(getActivity()).getLeaderboard();

			// Get Replays
			repository = com.evrolia.hezjouj.domain.db.GameRepository
					.getInstance(getActivity());

			// Each record's wins and losses fill the matching w_ and l_ fields of the profile
			// dialog, for the counts 10, 25, 50 and 100.
			WinLossRecord W10 = repository.getWinLossRecord(10);
			WinLossRecord W25 = repository.getWinLossRecord(25);
			WinLossRecord W50 = repository.getWinLossRecord(50);
			WinLossRecord W100 = repository.getWinLossRecord(100);

			profileDialog = new com.evrolia.hezjouj.ui.dialog.NewMatchDialog(
					this);
			// requestWindowFeature has to come before setContentView on the dialog as well.
			profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			profileDialog.setContentView(R.layout.dialog_main_profile);
			((TextView) profileDialog.findViewById(R.id.w_10))
					.setText(W10.wins + "");
			((TextView) profileDialog.findViewById(R.id.l_10))
					.setText(W10.losses + "");

			((TextView) profileDialog.findViewById(R.id.w_25))
					.setText(W25.wins + "");
			((TextView) profileDialog.findViewById(R.id.l_25))
					.setText(W25.losses + "");

			((TextView) profileDialog.findViewById(R.id.w_50))
					.setText(W50.wins + "");
			((TextView) profileDialog.findViewById(R.id.l_50))
					.setText(W50.losses + "");

			((TextView) profileDialog.findViewById(R.id.w_100))
					.setText(W100.wins + "");
			((TextView) profileDialog.findViewById(R.id.l_100))
					.setText(W100.losses + "");

			profileDialog.findViewById(R.id.close).setOnClickListener(this);

			profileDialog.findViewById(R.id.sign_out_button).setOnClickListener(
					this);
			this.disconnectLayout = profileDialog
					.findViewById(R.id.layout_disconnect);

			ImageUtils.hide(disconnectLayout);
			// The icons are loaded before the client has connected; onConnected and sign-out load
			// them again.
			ImageUtils.loadPlayerIcon(getActivity(), apiClient,
					(ImageView) findViewById(R.id.me),
					(ImageView) profileDialog.findViewById(R.id.user_icon));
		}

	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		logStatus("[Invitation] FROM : " + invitation.getInviter().getDisplayName());
		// Only the latest invitation is kept, replacing any earlier one, for the yes and no
		// handlers.
		this.invitation = invitation;
		showInvitationDialog();

	}

	@Override
	public void onInvitationRemoved(String invitationId) {
		logStatus("onInvitationRemoved");
		// Cleared so a later yes or no does not act on the removed invitation.
		invitation = null;
		invitationView.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Once CARTA_15a is set, layout_play_also is hidden; otherwise the banner gets a
		// BannerClickListener on each resume.
		if (Prefs.getBoolean2(getActivity(), "CARTA_15a")) {
			findViewById(R.id.layout_play_also).setVisibility(View.GONE);
		} else {
			findViewById(R.id.banner).setOnClickListener(
					new BannerClickListener(this));

		}

	}

	@Override
	protected void onStart() {

		super.onStart();

		// apiClient is null on the first launch, so nothing connects then.
		if (autoConnect && apiClient != null) {
			apiClient.connect();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (apiClient != null && apiClient.isConnected()) {
			// The invitation listener is unregistered while the client is still connected, then
			// the client disconnects.
			Games.Invitations.unregisterInvitationListener(apiClient);
			apiClient.disconnect();
		}
	}

	TimerTask timeoutTask = new BlackListTimerTask(this);

}
