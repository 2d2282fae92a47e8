// Stands in for NineOldAndroids' view.ViewHelper (ProGuard name com.a.c.a, renamed a_2 by the decompiler):
// a = setScaleX, b = setScaleY.
package com.a.c;

import android.view.View;

public class a_2 {
	public static void a(View view, float scale) {
		view.setScaleX(scale);
	}

	public static void b(View view, float scale) {
		view.setScaleY(scale);
	}
}
