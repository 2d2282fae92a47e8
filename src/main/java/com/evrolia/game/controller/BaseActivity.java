/*
 * Base activity for the game screens: a static helper that hides the title bar and status bar, a
 * self-reference accessor, and a key handler that swallows the menu key.
 */
package com.evrolia.game.controller;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends ActionBarActivity {
	protected Class<?> launchTarget;

	public BaseActivity() {
		super();
	}

	public BaseActivity getActivity() {
		return this;
	}

	public static void enableFullscreen(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the menu key, so the superclass never handles it; every other
		// key passes through.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
