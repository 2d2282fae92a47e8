/*
 * Activity that lists stored matches. It reads every match through the repository's iterator,
 * reverses the collected list for a HistoryListAdapter, and sends item taps to
 * MatchItemClickListener. Pressing back starts Main with the activities above it cleared, then
 * disposes of the repository.
 */
package com.evrolia.game.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.j256.ormlite.dao.CloseableIterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History extends BaseActivity {

	com.evrolia.hezjouj.domain.db.GameRepository repository;
	List<Match> matches;
	Player currentUser;
	
	/**
	 * Must be called before setContentView, because window features can only be requested before
	 * content is set; onCreate calls it right after super.onCreate.
	 */
	public static void makeFullscreen(Activity context) {
		context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(getActivity(), Main.class);
		// CLEAR_TOP brings an existing Main forward and finishes the activities above it, so back
		// does not stack a new Main on top of this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		repository.dispose();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		History.makeFullscreen(this);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		setContentView(R.layout.controller_history);


		ListView listView1 = (ListView) findViewById(R.id.listView1);

		repository = com.evrolia.hezjouj.domain.db.GameRepository
				.getInstance(this);

		List<String> strings = new ArrayList<String>();
		matches = new ArrayList<Match>();
		CloseableIterator<Match> iterator = repository.getMatchIterator();


		currentUser = repository.getPlayerByType(PlayerType.User);
		
		try {
			while (iterator.hasNext()) {
				Match match = iterator.next();
				
				matches.add(match);
				
				strings.add(match.getId() + " - "
						+ match.getOppo().getName() + " - "
						+ match.isUserWin());
			}
		} catch (Exception e) {
			try {
				iterator.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		// The reversal runs after every match has been read, so the match returned last by the
		// iterator appears at the top of the list.
		Collections.reverse(matches);
		
		listView1.setAdapter(new HistoryListAdapter(this,this, matches));
		listView1.setOnItemClickListener(new MatchItemClickListener(this));
	
	}

}
