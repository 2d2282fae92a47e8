// Stands in for NineOldAndroids' IntEvaluator (ProGuard name com.a.a.o).
package com.a.a;

import android.animation.IntEvaluator;

public class o extends IntEvaluator {
}
