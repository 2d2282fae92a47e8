/*
 * Static helpers over the app's default SharedPreferences for reading and writing values by key,
 * plus shortcuts for the stored user name and sound setting. Each put commits synchronously before
 * returning. Reads fall back to a fixed default when the key is missing.
 */
package com.evrolia.hezjouj.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {
	public static final String USER_NAME_KEY = "USER_NAME";
	public static final String SON_KEY = "SON";

	public static String getUserName(Context context) {
		return getString2(context, USER_NAME_KEY);
	}

	public static String getString2(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void putInt2(Context context, String key, int value) {
		// commit writes on the calling thread and reports success, but that result is discarded
		// here.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static void putString2(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void putBoolean2(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt2(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static boolean isSoundOn(Context context) {
		// Sound reads as off until true is stored under SON_KEY, because getBoolean2 defaults to
		// false.
		return getBoolean2(context, SON_KEY);
	}

	public static boolean getBoolean2(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static int getIntOrZero(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}
}
