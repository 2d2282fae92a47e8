// Stands in for the BaseGameUtils sample helper: there is no sign-in resolution, so both calls show the error message.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).setNeutralButton(android.R.string.ok, null).show();
		return false;
	}

	/**
	 * actResp is ignored here; the real helper picks its message from it.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		new AlertDialog.Builder(activity).setMessage(errorDescription).setNeutralButton(android.R.string.ok, null).show();
	}
}
