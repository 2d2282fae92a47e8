// Stands in for Play games services' Invitations: one invitation listener per player (registering again replaces it),
// told by TurnBasedMultiplayer.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class Invitations {
	public final HashMap<String, OnInvitationReceivedListener> listeners = new HashMap<String, OnInvitationReceivedListener>();

	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
		listeners.put(client.accountName, listener);
	}

	public void unregisterInvitationListener(GoogleApiClient client) {
		listeners.remove(client.accountName);
	}
}
