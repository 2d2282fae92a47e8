// Stands in for NineOldAndroids' Animator.AnimatorListener (ProGuard name com.a.a.b): a start, b end, c cancel, d repeat.
// Some project listeners override onAnimationEnd instead of b: b hands on to it.
package com.a.a;

public interface b {
	void a(a animation);

	default void b(a animation) {
		onAnimationEnd(animation);
	}

	void c(a animation);

	default void d(a animation) {
	}

	default void onAnimationEnd(a animation) {
	}
}
