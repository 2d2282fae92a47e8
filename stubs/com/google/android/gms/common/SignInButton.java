// Stands in for Play services' SignInButton: a plain FrameLayout with a label.
package com.google.android.gms.common;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
	public SignInButton(Context context) {
		super(context);
		TextView label = new TextView(context);
		label.setText("Sign in");
		addView(label);
	}
}
