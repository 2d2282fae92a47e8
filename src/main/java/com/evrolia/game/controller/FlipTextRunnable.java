/*
 * Posted task that flips a FlipView and uses FlipEndListener to chain the score count-up once the
 * flip finishes. It only carries the two text views and three values forward; the count animations
 * themselves are built in the listener.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.FlipView;

class FlipTextRunnable implements Runnable {

    final GameController controller;
    private final FlipView flipView;
    private final TextView textView;
    private final int textValue;
    private final TextView textView2;
    private final int value2;
    private final int value3;

    FlipTextRunnable(GameController controller, FlipView flipView, TextView textView, int textValue, TextView textView2, int value2, int value3) {
        this.controller = controller;
        this.flipView = flipView;
        this.textView = textView;
        this.textValue = textValue;
        this.textView2 = textView2;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public void run() {
        Animator anim = flipView.flip(false);
        anim.addListener(new FlipEndListener(FlipTextRunnable.this, textView, textValue, textView2, value2, value3));
    }
}
