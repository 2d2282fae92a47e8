/*
 * Pager adapter for the guided tour, with one page for each layout id in the controller's static
 * array. Each page is the controller's prebuilt fragment at that position. It receives arguments
 * naming its layout and whether its animation should start.
 */
package com.evrolia.hezjouj.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolia.game.controller.GuidedTourControler;

public class GuidedTourPagerAdapter extends FragmentPagerAdapter {
	final GuidedTourControler controller;

	public GuidedTourPagerAdapter(GuidedTourControler controler, FragmentManager fm) {
		super(fm);
		this.controller = controler;
	}

	@Override
	public int getCount() {
		return GuidedTourControler.layoutIds.length;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putInt("layout_id", GuidedTourControler.layoutIds[position]);
		// Only the first page, at position 0, gets start_animation set to true.
		args.putBoolean("start_animation", position == 0);
		// controller.fragments must hold at least as many fragments as there are layout ids, or
		// this lookup fails.
		GuidedTourControler.DummySectionFragment fragment = controller.fragments.get(position);
		fragment.setArguments(args);
		return fragment;
	}
}
