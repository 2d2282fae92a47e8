// Stands in for Play games services' Participant: a player's seat in a match.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Participant {
	private final String id;
	private final Player player;

	public Participant(String id, Player player) {
		this.id = id;
		this.player = player;
	}

	public String getParticipantId() {
		return id;
	}

	public Player getPlayer() {
		return player;
	}

	public String getDisplayName() {
		return player.getDisplayName();
	}

	/**
	 * Always null in this stub; the real Participant gives the icon's URI when there is one.
	 */
	public Uri getIconImageUri() {
		return null;
	}
}
