package com.evrolia.hezjouj.ui.view.animation;

import com.a.a.b;

// Leaves a() and c() empty so subclasses only implement the remaining callbacks
public abstract class EmptyTabListener implements b {
	@Override
	public void a(com.a.a.a tab) {}

	@Override
	public void c(com.a.a.a tab) {}
}
