/*
 * After a flip animation ends, runs two score animations one after the other. The first counts
 * textView up from 0 to textValue with a plus sign; the second moves textView2 from value2 to
 * value3 with no prefix.
 */
package com.evrolia.game.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.animation.AnimationEndListener;

class FlipEndListener extends AnimationEndListener {

    final FlipTextRunnable parent;
    private final TextView textView;
    private final int textValue;
    private final TextView textView2;
    private final int value2;
    private final int value3;

    FlipEndListener(FlipTextRunnable parent, TextView textView, int textValue, TextView textView2, int value2, int value3) {
        this.parent = parent;
        this.textView = textView;
        this.textValue = textValue;
        this.textView2 = textView2;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AnimatorSet union = new AnimatorSet();

        // playSequentially starts the second score animation only after the first has finished.
        union.playSequentially(
                com.evrolia.hezjouj.util.CardAnimations.animateScore(textView, 0, textValue, "+", true),
                com.evrolia.hezjouj.util.CardAnimations.animateScore(textView2, value2, value3, "", false)
        );

        union.start();
    }
}
