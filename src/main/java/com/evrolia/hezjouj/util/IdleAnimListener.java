package com.evrolia.hezjouj.util;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class IdleAnimListener extends EmptyTabListener {
	private final boolean flag;

	IdleAnimListener(boolean isLast) {
		this.flag = isLast;
	}

	@Override
	public void b(com.a.a.a animation) {
	}
}
