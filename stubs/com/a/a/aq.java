// Stands in for NineOldAndroids' ValueAnimator (ProGuard name com.a.a.aq): a(evaluator, values) = ofObject,
// c(long) = setDuration, a(ax) = addUpdateListener, h() = getAnimatedValue.
package com.a.a;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

public class aq extends a {
	aq(ValueAnimator f) {
		super(f);
	}

	public static aq a(TypeEvaluator evaluator, Object... values) {
		return new aq(ValueAnimator.ofObject(evaluator, values));
	}

	public aq c(long duration) {
		f.setDuration(duration);
		return this;
	}

	public void a(ax listener) {
		((ValueAnimator) f).addUpdateListener(x -> listener.a(this));
	}

	public Object h() {
		return ((ValueAnimator) f).getAnimatedValue();
	}
}
