// Stands in for NineOldAndroids' ValueAnimator.AnimatorUpdateListener (ProGuard name com.a.a.ax): a = onAnimationUpdate.
package com.a.a;

public interface ax {
	void a(aq animation);
}
