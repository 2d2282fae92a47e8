// Stands in for Play services' Result. A result is STATUS_OK unless the stand-in's call answers otherwise (TurnBasedMultiplayer
// on an inactive match).
package com.google.android.gms.common.api;

public interface Result {
	default Status getStatus() {
		return new Status(0, "STATUS_OK");
	}
}
