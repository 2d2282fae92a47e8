// Stands in for NineOldAndroids' PropertyValuesHolder (ProGuard name com.a.a.al): a(name, values) = ofFloat.
package com.a.a;

import android.animation.PropertyValuesHolder;

public class al {
	final PropertyValuesHolder f;

	al(PropertyValuesHolder f) {
		this.f = f;
	}

	public static al a(String property, float... values) {
		return new al(PropertyValuesHolder.ofFloat(property, values));
	}
}
