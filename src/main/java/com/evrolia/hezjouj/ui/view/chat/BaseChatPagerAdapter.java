/*
 * Base pager adapter whose page count and tab icons both come from one icon resource array, so
 * page index n always shows icon n. Subclasses build the pages in instantiateItem, and each page's
 * own view serves as the key the pager tracks it by.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;

public abstract class BaseChatPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

	private int[] icons;
	private Context context;
	
	public BaseChatPagerAdapter(Context context, int[] icons) {
		this.context = context;
		this.icons = icons;
	}
	
	@Override
	public int getPageIconResId(int position) {
		return icons[position];
	}

	public Context getContext() {
		return context;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Because the page view is its own key, destroying a page only detaches that view from the
		// container.
		container.removeView((View) object);
	}
	
	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}
}
