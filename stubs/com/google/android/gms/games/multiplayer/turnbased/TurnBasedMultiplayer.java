// Stands in for Play games services' TurnBasedMultiplayer: turn-based matches kept in memory for every client of the
// process. Each call acts as the player of the client it is given; results come back on the main looper, and the
// match-update listeners of the other participants (never the caller's own) are told of every turn, cancel and leave.
// As in the real service, a player has one match-update listener: registering again replaces it.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TurnBasedMultiplayer {
	private final LinkedHashMap<String, TurnBasedMatch> matches = new LinkedHashMap<String, TurnBasedMatch>();
	private final HashMap<String, OnTurnBasedMatchUpdateReceivedListener> listeners = new HashMap<String, OnTurnBasedMatchUpdateReceivedListener>();

	// Invited players: a new active match, the creator's turn, the invitees told. Automatch: joins the newest open
	// automatch match of another player (taking the turn if it was left to the open seat), else opens a new one.
	public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
		String me = client.accountName;
		TurnBasedMatch match = null;
		for (TurnBasedMatch open : matches.values()) {
			if (config.autoMatchCriteria != null && open.status == TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING && open.getParticipantId(me) == null) {
				match = open;
			}
		}
		if (match != null) {
			String seat = join(match, me);
			if (--match.autoMatchSlots == 0) {
				match.status = TurnBasedMatch.MATCH_STATUS_ACTIVE;
			}
			if (match.pendingParticipantId == null) {
				match.pendingParticipantId = seat;
			}
		} else {
			match = new TurnBasedMatch();
			match.id = "match_" + (matches.size() + 1);
			match.status = TurnBasedMatch.MATCH_STATUS_ACTIVE;
			match.pendingParticipantId = join(match, me);
			for (String invitee : config.invitedPlayers) {
				match.invitedParticipantIds.add(join(match, invitee));
			}
			if (config.autoMatchCriteria != null) {
				match.status = TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING;
				match.autoMatchSlots = config.autoMatchCriteria.getInt("max_automatch_players");
			}
			matches.put(match.id, match);
			// The invitees are told at once here; the real service sends the invitation only after
			// the creator takes the first turn.
			tellInvitees(match, new Invitation(match.id, match.participants.get(0)));
		}
		TurnBasedMatch seen = match.viewedBy(me);
		return new PendingResult<InitiateMatchResult>(() -> seen);
	}

	public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
		// An unknown invitation id throws NullPointerException here; the real call reports it in
		// the result's status instead.
		TurnBasedMatch match = matches.get(invitationId);
		if (match.status >= TurnBasedMatch.MATCH_STATUS_COMPLETE) {
			return new PendingResult<InitiateMatchResult>(new InactiveMatch(match.viewedBy(client.accountName)));
		}
		match.invitedParticipantIds.remove(match.getParticipantId(client.accountName));
		TurnBasedMatch seen = match.viewedBy(client.accountName);
		return new PendingResult<InitiateMatchResult>(() -> seen);
	}

	// Turn ownership is not enforced; a null pending participant leaves the turn to the open automatch seat.
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] data, String pendingParticipantId) {
		TurnBasedMatch match = matches.get(matchId);
		if (match.status >= TurnBasedMatch.MATCH_STATUS_COMPLETE) {
			return new PendingResult<UpdateMatchResult>(new InactiveMatch(match.viewedBy(client.accountName)));
		}
		match.data = data.clone();
		match.pendingParticipantId = pendingParticipantId;
		tellOthers(match, client.accountName);
		TurnBasedMatch seen = match.viewedBy(client.accountName);
		return new PendingResult<UpdateMatchResult>(() -> seen);
	}

	// Unknown ids are ignored, and so is a player who is only invited: he is not in the match yet.
	public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient client, String matchId) {
		TurnBasedMatch match = matches.get(matchId);
		if (match != null && match.status >= TurnBasedMatch.MATCH_STATUS_COMPLETE) {
			return new PendingResult<CancelMatchResult>(new InactiveMatch(match.viewedBy(client.accountName)));
		}
		if (match == null || !match.invitedParticipantIds.contains(match.getParticipantId(client.accountName))) {
			end(client, matchId, " canceled the match");
		}
		return new PendingResult<CancelMatchResult>(() -> matchId);
	}

	// The invitation id is the match id: a declined invitation cancels the match, which can't be played without him.
	public void declineInvitation(GoogleApiClient client, String invitationId) {
		end(client, invitationId, " declined the invitation");
	}

	public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient client, String matchId) {
		TurnBasedMatch match = end(client, matchId, " left the match");
		TurnBasedMatch seen = match == null ? null : match.viewedBy(client.accountName);
		return new PendingResult<LeaveMatchResult>(() -> seen);
	}

	public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) {
		listeners.put(client.accountName, listener);
	}

	public void unregisterMatchUpdateListener(GoogleApiClient client) {
		listeners.remove(client.accountName);
	}

	// No picker screen here: whoever answers it returns RESULT_OK with the chosen player ids in the "players" extra.
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
	}

	private static String join(TurnBasedMatch match, String playerId) {
		String seat = "p_" + (match.participants.size() + 1);
		match.participants.add(new Participant(seat, new Player(playerId)));
		return seat;
	}

	private TurnBasedMatch end(GoogleApiClient client, String matchId, String what) {
		TurnBasedMatch match = matches.get(matchId);
		if (match != null && match.status < TurnBasedMatch.MATCH_STATUS_COMPLETE) {
			match.status = TurnBasedMatch.MATCH_STATUS_CANCELED;
			match.description = client.accountName + what;
			tellOthers(match, client.accountName);
			tellInvitees(match, null);
		}
		return match;
	}

	private void tellOthers(TurnBasedMatch match, String me) {
		for (Map.Entry<String, OnTurnBasedMatchUpdateReceivedListener> entry : listeners.entrySet()) {
			String player = entry.getKey();
			if (!player.equals(me) && match.getParticipantId(player) != null) {
				TurnBasedMatch seen = match.viewedBy(player);
				OnTurnBasedMatchUpdateReceivedListener listener = entry.getValue();
				PendingResult.post(() -> listener.onTurnBasedMatchReceived(seen));
			}
		}
	}

	// Tells the invitees who have not accepted yet of the invitation, or of its removal when it is null.
	private void tellInvitees(TurnBasedMatch match, Invitation invitation) {
		for (Map.Entry<String, OnInvitationReceivedListener> entry : Games.Invitations.listeners.entrySet()) {
			if (match.invitedParticipantIds.contains(match.getParticipantId(entry.getKey()))) {
				OnInvitationReceivedListener listener = entry.getValue();
				PendingResult.post(() -> {
					if (invitation != null) {
						listener.onInvitationReceived(invitation);
					} else {
						listener.onInvitationRemoved(match.id);
					}
				});
			}
		}
	}

	// The answer to a call on a match that is no longer active (cancelled or complete): the call changed nothing.
	private static class InactiveMatch implements InitiateMatchResult, UpdateMatchResult, CancelMatchResult {
		private final TurnBasedMatch match;

		InactiveMatch(TurnBasedMatch match) {
			this.match = match;
		}

		public TurnBasedMatch getMatch() {
			return match;
		}

		public String getMatchId() {
			return match.id;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_MATCH_ERROR_INACTIVE_MATCH, "STATUS_MATCH_ERROR_INACTIVE_MATCH");
		}
	}

	public interface InitiateMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface UpdateMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface LeaveMatchResult extends Result {
		TurnBasedMatch getMatch();
	}

	public interface CancelMatchResult extends Result {
		String getMatchId();
	}
}
