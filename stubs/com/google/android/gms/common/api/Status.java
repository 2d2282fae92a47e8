// Stands in for Play services' Status.
package com.google.android.gms.common.api;

/**
 * Holds a status code and message; codes of zero or below count as success.
 */
public class Status {
	private final int code;
	private final String message;

	public Status(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getStatusCode() {
		return code;
	}

	public String getStatusMessage() {
		return message;
	}

	public boolean isSuccess() {
		return code <= 0;
	}
}
