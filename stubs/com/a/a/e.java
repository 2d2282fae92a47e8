// Stands in for NineOldAndroids' AnimatorSet (ProGuard name com.a.a.e): a(...) = playTogether, b(...) = playSequentially.
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class e extends a {
	public e() {
		super(new AnimatorSet());
	}

	public void a(a... items) {
		((AnimatorSet) f).playTogether(unwrap(items));
	}

	public void b(a... items) {
		((AnimatorSet) f).playSequentially(unwrap(items));
	}

	static Animator[] unwrap(a[] items) {
		Animator[] animators = new Animator[items.length];
		for (int i = 0; i < items.length; i++) {
			animators[i] = items[i].f;
		}
		return animators;
	}
}
