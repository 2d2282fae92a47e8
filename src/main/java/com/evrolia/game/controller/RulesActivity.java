/*
 * Rules screen shown fullscreen; back starts Main with the activities above it cleared, in place
 * of the default back handling.
 */
package com.evrolia.game.controller;

import android.content.Intent;
import android.os.Bundle;

import com.evrolia.hezjouj.R;

public class RulesActivity extends BaseActivity {
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent (getActivity() , Main.class) ;
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Runs before setContentView, as window features require.
		enableFullscreen(this);
		
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		
		setContentView(R.layout.controller_rules);

	}

}
