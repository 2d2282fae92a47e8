/*
 * Frame with two children, child 0 as one face and child 1 as the other. It swaps between them
 * with an animation from CardAnimations and tracks which face is shown.
 */
package com.evrolia.hezjouj.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrolia.hezjouj.util.CardAnimations;

public class FlipView extends FrameLayout implements View.OnClickListener {
    private boolean flipped;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Animator flip(boolean animated) {
        Animator anim;
        if (animated) {
            // Goes from the face now shown to the hidden one, then records the swap.
            anim = CardAnimations.flipCards(flipped ? getChildAt(0) : getChildAt(1), flipped ? getChildAt(1) : getChildAt(0));
            flipped = !flipped;
        }
        else {
            // Without animation the state first returns to child 0 shown. The animator from child
            // 0 to child 1 is returned but flipped is left false.
            resetFlip();
            anim = CardAnimations.flipCards(getChildAt(0), getChildAt(1));
        }

        return anim;
    }

    @Override
    public void onClick(View view) {
        flip(true);
    }

    /**
     * Turning the effect off also restores child 0 as the visible face.
     */
    public void setFlipEffect(boolean on) {
        if (on) {
            setOnClickListener(this);
        }
        else {
            resetFlip();
            setOnClickListener(null);
        }
    }

    public void resetFlip() {
        getChildAt(0).setVisibility(View.VISIBLE);
        getChildAt(1).setVisibility(View.INVISIBLE);

        flipped = false;
    }
}
