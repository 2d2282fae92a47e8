// Stands in for PagerSlidingTabStrip.IconTabProvider under its ProGuard name; handed on to the served strip's own interface.
package com.astuetz;

public interface c extends PagerSlidingTabStrip.IconTabProvider {
	int a(int position);

	default int getPageIconResId(int position) {
		return a(position);
	}
}
