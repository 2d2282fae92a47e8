/*
 * Static UI helpers: sound playback through SoundManager, blocking OK-only alerts, a connectivity
 * check, and the mapping of turn-based multiplayer status codes to a warning dialog plus a
 * recoverable-or-failed answer. handleMatchStatus passes each error status to showMatchWarning,
 * which loads a string resource and hands it to showAlert.
 */
package com.evrolia.hezjouj.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.SoundManager;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

public class AppDialogs {

    /**
     * Delegates to the shared SoundManager instance with the given resource id and false as the
     * third argument.
     */
    public static void playSound(Context context, int resId) {
        SoundManager.getInstance(context).play(context, resId, false);
    }

    public static void showMatchWarning(Context context, TurnBasedMatch match, int status, int stringId) {
        // The dialog text comes from the stringId resource, shown under the fixed title Warning.
        String message = context.getResources().getString(stringId);
        AppDialogs.showAlert(context, "Warning", message);
    }

    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        // The dialog is not cancelable, so the back key and outside taps don't close it. Only OK
        // does, and its listener adds nothing beyond the default dismissal.
        builder.setCancelable(false).setPositiveButton("OK", new EmptyClickListener());
        builder.create().show();
    }

    /**
     * Checks whether the device currently has a network connection.
     *
     * @return true if the device has a network connection, false otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable here.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * Determine what to do based on the result given in the status and display
     * the error to the user. Returns true if it is recoverable (by waiting and
     * trying again) or false if the operation has completely failed.
     */
    public static boolean handleMatchStatus(Context context, TurnBasedMatch match, int status) {
        // Check to see if the status is an error, and if so, show an error message.
        switch (status) {
            // Each listed error shows its own message and returns false, so the operation is
            // treated as failed, not retried.
            case GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_NOT_TRUSTED_TESTER:
                showMatchWarning(context, match, status, R.string.status_multiplayer_error_not_trusted_tester);
                return false;
            case GamesStatusCodes.STATUS_MATCH_ERROR_ALREADY_REMATCHED:
                showMatchWarning(context, match, status, R.string.match_error_already_rematched);
                return false;
            case GamesStatusCodes.STATUS_NETWORK_ERROR_OPERATION_FAILED:
                showMatchWarning(context, match, status, R.string.network_error_operation_failed);
                return false;
            case GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
                showMatchWarning(context, match, status, R.string.client_reconnect_required);
                return false;
            case GamesStatusCodes.STATUS_INTERNAL_ERROR:
                showMatchWarning(context, match, status, R.string.internal_error);
                return false;
            case GamesStatusCodes.STATUS_MATCH_ERROR_INACTIVE_MATCH:
                showMatchWarning(context, match, status, R.string.match_error_inactive_match);
                return false;
            case GamesStatusCodes.STATUS_MATCH_ERROR_LOCALLY_MODIFIED:
                showMatchWarning(context, match, status, R.string.match_error_locally_modified);
                return false;
            // STATUS_OK and STATUS_NETWORK_ERROR_OPERATION_DEFERRED both count as recoverable. The
            // deferred case also shows a short toast.
            case GamesStatusCodes.STATUS_OK:
                return true;
            case GamesStatusCodes.STATUS_NETWORK_ERROR_OPERATION_DEFERRED:
                Toast.makeText(context, "Stored action for later.  (Please remove this toast before release.)", Toast.LENGTH_SHORT).show();
                return true;
        }
        // Any status not listed above falls through to a generic unexpected_status warning and
        // returns false.
        showMatchWarning(context, match, status, R.string.unexpected_status);
        return false;
    }

    /**
     * The random choice of sound happens inside SoundManager.
     */
    public static void playRandomLoseSound(Context context) {
        SoundManager.getInstance(context).playRandomLose(context);
    }

    public static void playRandomWinSound(Context context) {
        SoundManager.getInstance(context).playRandomWin(context);
    }
}
