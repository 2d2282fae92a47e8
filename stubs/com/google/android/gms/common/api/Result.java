// Stands in for Play services' Result. Every call of the stand-in succeeds, so the status is always STATUS_OK.
package com.google.android.gms.common.api;

public interface Result {
	default Status getStatus() {
		return new Status(0, "STATUS_OK");
	}
}
