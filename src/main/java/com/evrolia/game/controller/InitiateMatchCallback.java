/*
 * Receives the turn-based match created on the server and, if its status is accepted, opens the
 * multiplayer game screen for it.
 */
package com.evrolia.game.controller;

import android.content.Intent;

import com.evrolia.hezjouj.controller.GameGplusController;
import com.evrolia.hezjouj.util.AppDialogs;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

/**
 * Se ejecuta al recibir el match generado para este juego en el servidor.
 */
class InitiateMatchCallback implements ResultCallback{

	public void onMatchInitiated(TurnBasedMultiplayer.InitiateMatchResult result) {
		// handleMatchStatus decides from the match and the status code whether to go on. On false,
		// nothing is opened.
		if (!AppDialogs.handleMatchStatus(main.getActivity(), result.getMatch(), result.getStatus().getStatusCode())) {
			return;
		}
        final Intent intent = new Intent(main.getActivity(), GameGplusController.class);
        // The match is stored in a static field before the activity starts, which is how the new
        // screen receives it.
        GameGplusController.turnBasedMatch = result.getMatch();
        main.startActivity(intent);
		
	}
	InitiateMatchCallback(Main main) {
		super();
		this.main = main;
	}

	final Main main;

	@Override
	public void onResult(Result result) {
        onMatchInitiated((TurnBasedMultiplayer.InitiateMatchResult)result);
	}
}
