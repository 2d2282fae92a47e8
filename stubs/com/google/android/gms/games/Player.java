// Stands in for Play games services' Player: the id is the account name, which is also shown as the name; no images.
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
	private final String id;

	public Player(String id) {
		this.id = id;
	}

	public String getPlayerId() {
		return id;
	}

	public String getDisplayName() {
		return id;
	}

	public boolean hasIconImage() {
		return false;
	}

	public Uri getIconImageUri() {
		return null;
	}
}
