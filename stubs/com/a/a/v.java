// Stands in for NineOldAndroids' ObjectAnimator (ProGuard name com.a.a.v): static a(...) = ofFloat / ofInt /
// ofPropertyValuesHolder, b(long) = setDuration, a(int) = setRepeatCount, b(int) = setRepeatMode.
package com.a.a;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

public class v extends aq {
	v(ValueAnimator f) {
		super(f);
	}

	public static v a(Object target, String property, float... values) {
		return new v(ObjectAnimator.ofFloat(target, property, values));
	}

	public static v a(Object target, String property, int... values) {
		return new v(ObjectAnimator.ofInt(target, property, values));
	}

	public static v a(Object target, al... holders) {
		PropertyValuesHolder[] values = new PropertyValuesHolder[holders.length];
		for (int i = 0; i < holders.length; i++) {
			values[i] = holders[i].f;
		}
		return new v(ObjectAnimator.ofPropertyValuesHolder(target, values));
	}

	public v b(long duration) {
		f.setDuration(duration);
		return this;
	}

	public void a(int count) {
		((ValueAnimator) f).setRepeatCount(count);
	}

	public void b(int mode) {
		((ValueAnimator) f).setRepeatMode(mode);
	}
}
