// Stands in for Shimmer's ShimmerViewHelper.AnimationSetupCallback (ProGuard name g), the callback of the project's copy f.
package com.romainpiel.shimmer;

import android.view.View;

public interface g {
	void a(View target);
}
