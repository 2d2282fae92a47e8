// Stands in for Play games services' TurnBasedMatchConfig: automatch criteria and/or invited player ids.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public class TurnBasedMatchConfig {
	Bundle autoMatchCriteria;
	final ArrayList<String> invitedPlayers = new ArrayList<String>();

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final TurnBasedMatchConfig config = new TurnBasedMatchConfig();

		public Builder setAutoMatchCriteria(Bundle criteria) {
			config.autoMatchCriteria = criteria;
			return this;
		}

		public Builder addInvitedPlayers(ArrayList<String> playerIds) {
			config.invitedPlayers.addAll(playerIds);
			return this;
		}

		public TurnBasedMatchConfig build() {
			// Returns the builder's own config, not a fresh one as the library does.
			return config;
		}
	}
}
