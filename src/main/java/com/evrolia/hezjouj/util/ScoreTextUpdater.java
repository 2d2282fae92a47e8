package com.evrolia.hezjouj.util;

import android.widget.TextView;

import com.a.a.aq;
import com.a.a.ax;

class ScoreTextUpdater implements ax {
	private final TextView label;
	private final String prefix;

	ScoreTextUpdater(TextView lblScore, String prefix) {
		this.label = lblScore;
		this.prefix = prefix;
	}

	@Override
	public void a(aq p) {
		this.label.setText(this.prefix + p.h());
	}
}
