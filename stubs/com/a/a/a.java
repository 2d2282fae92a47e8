// Stands in for NineOldAndroids' Animator (ProGuard name com.a.a.a): wraps a framework android.animation.Animator.
package com.a.a;

import android.animation.Animator;

public class a {
	final Animator f;

	a(Animator f) {
		this.f = f;
	}

	public void a() {
		f.start();
	}

	public void a(Object target) {
		f.setTarget(target);
	}

	public a a(long duration) {
		f.setDuration(duration);
		return this;
	}

	public void a(b listener) {
		f.addListener(new Relay(this, listener));
	}

	// Hands the framework callbacks on to the listener with this wrapper as the animation.
	static class Relay implements Animator.AnimatorListener {
		final a owner;
		final b listener;

		Relay(a owner, b listener) {
			this.owner = owner;
			this.listener = listener;
		}

		public void onAnimationStart(Animator x) {
			listener.a(owner);
		}

		public void onAnimationEnd(Animator x) {
			listener.b(owner);
		}

		public void onAnimationCancel(Animator x) {
			listener.c(owner);
		}

		public void onAnimationRepeat(Animator x) {
			listener.d(owner);
		}
	}
}
