// Stands in for Play services' ConnectionResult: only handed on to BaseGameUtils (sign-in never fails here).
package com.google.android.gms.common;

public class ConnectionResult {
}
