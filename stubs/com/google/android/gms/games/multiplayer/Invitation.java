// Stands in for Play games services' Invitation: the invitation id is the match id.
package com.google.android.gms.games.multiplayer;

public class Invitation {
	private final String id;
	private final Participant inviter;

	public Invitation(String id, Participant inviter) {
		this.id = id;
		this.inviter = inviter;
	}

	public String getInvitationId() {
		return id;
	}

	public Participant getInviter() {
		return inviter;
	}
}
