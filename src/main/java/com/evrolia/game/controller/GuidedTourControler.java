/*
 * Shows a short intro in a ViewPager, with one fragment for each layout in layoutIds, and turns
 * the back key into a return to the Main screen.
 */
package com.evrolia.game.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.controller.GuidedTourPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidedTourControler extends BaseActivity {

	/**
	 * The page count comes from this array; adding a layout here adds a fragment in onCreate.
	 */
	public static int[] layoutIds = { R.layout.guided_tour_page_1, R.layout.guided_tour_page_2 };

	public List<DummySectionFragment> fragments = new ArrayList<DummySectionFragment>();

	@Override
	public void onBackPressed() {
		// CLEAR_TOP reuses a Main that is already on the back stack and finishes the activities
		// above it, including this one.
		Intent intent = new Intent(getActivity(), Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		enableFullscreen(this);

		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		setContentView(R.layout.controller_guided_tour);

		for (int i = 0; i < layoutIds.length; i++) {
			fragments.add(new DummySectionFragment());
		}
		((ViewPager) findViewById(R.id.pager)).setAdapter(new GuidedTourPagerAdapter(this,
				getSupportFragmentManager()));
	}

	public static class DummySectionFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The page layout must be passed in the fragment's arguments under the key layout_id.
			return inflater.inflate(getArguments().getInt("layout_id"), container, false);
		}
	}
}
