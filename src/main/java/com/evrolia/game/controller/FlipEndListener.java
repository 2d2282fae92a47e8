package com.evrolia.game.controller;

import android.widget.TextView;

import com.evrolia.hezjouj.ui.view.animation.EmptyTabListener;

class FlipEndListener extends EmptyTabListener {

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
    public void b(com.a.a.a animator) {
        com.a.a.e union = new com.a.a.e();

        union.b(
                com.evrolia.hezjouj.util.CardAnimations.animateScore(textView, 0, textValue, "+", true),
                com.evrolia.hezjouj.util.CardAnimations.animateScore(textView2, value2, value3, "", false)
        );

        union.a();
    }
}
