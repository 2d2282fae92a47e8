// Stands in for Google+'s Plus: the API and scope handed to GoogleApiClient.Builder (inert here).
package com.google.android.gms.plus;

public final class Plus {
	public static final Object API = new Object(), SCOPE_PLUS_LOGIN = new Object();
}
