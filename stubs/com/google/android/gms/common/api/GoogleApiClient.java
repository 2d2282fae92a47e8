// Stands in for Play services' GoogleApiClient: no network, no UI. connect() signs the client in as the player of its
// account (Builder.setAccountName, else the device account "You") and calls onConnected on the main looper.
// Every client of the process talks to the one in-memory service held by the singletons in Games.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public final String accountName; // also the id and display name of the signed-in player
	private final ConnectionCallbacks callbacks;
	private boolean connecting, connected;

	GoogleApiClient(String accountName, ConnectionCallbacks callbacks) {
		this.accountName = accountName;
		this.callbacks = callbacks;
	}

	public void connect() {
		if (!connected && !connecting) {
			connecting = true;
			PendingResult.post(this::signIn);
		}
	}

	private void signIn() {
		if (connecting) {
			connecting = false;
			connected = true;
			if (callbacks != null) {
				callbacks.onConnected(null);
			}
		}
	}

	public void disconnect() {
		connecting = connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private String accountName = "You";
		private ConnectionCallbacks callbacks;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		/**
		 * The listener is dropped: unlike Play services, where a failed connection calls
		 * onConnectionFailed, sign-in here never fails.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this; // sign-in never fails here
		}

		public Builder addApi(Object api) {
			return this;
		}

		public Builder addScope(Object scope) {
			return this;
		}

		public Builder setAccountName(String accountName) {
			this.accountName = accountName;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(accountName, callbacks);
		}
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
