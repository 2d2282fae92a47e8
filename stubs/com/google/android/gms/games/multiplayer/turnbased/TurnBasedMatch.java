// Stands in for Play games services' TurnBasedMatch. The service keeps one record per match; callers get copies
// as seen by one player (viewedBy), whose turn status says whether that player holds the turn.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class TurnBasedMatch {
	public static final int MATCH_STATUS_AUTO_MATCHING = 0, MATCH_STATUS_ACTIVE = 1, MATCH_STATUS_COMPLETE = 2,
			MATCH_STATUS_EXPIRED = 3, MATCH_STATUS_CANCELED = 4;
	public static final int MATCH_TURN_STATUS_INVITED = 0, MATCH_TURN_STATUS_MY_TURN = 1,
			MATCH_TURN_STATUS_THEIR_TURN = 2, MATCH_TURN_STATUS_COMPLETE = 3;

	String id, description, pendingParticipantId;
	int status, turnStatus, autoMatchSlots;
	byte[] data;
	ArrayList<Participant> participants = new ArrayList<Participant>();
	ArrayList<String> invitedParticipantIds = new ArrayList<String>(); // invited, not accepted yet

	public String getMatchId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getTurnStatus() {
		return turnStatus;
	}

	public byte[] getData() {
		return data == null ? null : data.clone();
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(participants);
	}

	public ArrayList<String> getParticipantIds() {
		ArrayList<String> ids = new ArrayList<String>();
		for (Participant participant : participants) {
			ids.add(participant.getParticipantId());
		}
		return ids;
	}

	public String getParticipantId(String playerId) {
		for (Participant participant : participants) {
			if (participant.getPlayer().getPlayerId().equals(playerId)) {
				return participant.getParticipantId();
			}
		}
		return null;
	}

	public int getAvailableAutoMatchSlots() {
		return autoMatchSlots;
	}

	TurnBasedMatch viewedBy(String playerId) {
		TurnBasedMatch copy = new TurnBasedMatch();
		copy.id = id;
		copy.description = description;
		copy.status = status;
		copy.autoMatchSlots = autoMatchSlots;
		copy.data = data;
		copy.participants = getParticipants();
		String mine = getParticipantId(playerId);
		if (status >= MATCH_STATUS_COMPLETE) {
			copy.turnStatus = MATCH_TURN_STATUS_COMPLETE;
		} else if (invitedParticipantIds.contains(mine)) {
			copy.turnStatus = MATCH_TURN_STATUS_INVITED;
		} else {
			copy.turnStatus = mine != null && mine.equals(pendingParticipantId) ? MATCH_TURN_STATUS_MY_TURN : MATCH_TURN_STATUS_THEIR_TURN;
		}
		return copy;
	}
}
