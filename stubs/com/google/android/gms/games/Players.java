// Stands in for Play games services' Players: the current player is the one of the client's account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.ArrayList;

public class Players {
	public Player getCurrentPlayer(GoogleApiClient client) {
		return new Player(client.accountName);
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		return client.accountName;
	}

	public PendingResult<LoadPlayersResult> loadPlayer(GoogleApiClient client, String playerId, boolean forceReload) {
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(new Player(playerId));
		return new PendingResult<LoadPlayersResult>(() -> players);
	}

	public interface LoadPlayersResult extends Result {
		ArrayList<Player> getPlayers();
	}
}
