// Stands in for NineOldAndroids' AnimatorInflater (ProGuard name com.a.a.c): a(context, id) = loadAnimator.
package com.a.a;

import android.animation.AnimatorInflater;
import android.content.Context;

public class c {
	public static a a(Context context, int id) {
		return new a(AnimatorInflater.loadAnimator(context, id));
	}
}
