/*
 * Progress bar drawn and touched vertically. The parent measures with width and height swapped,
 * and the canvas is rotated so the horizontal bar fills the tall view. A touch maps its height to
 * progress, top = max.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 puts the drawing above the view. Shifting by the height brings it back
        // into bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the result back into view coordinates.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Progress counts up from the bottom. With max 100 and height 400, a touch at y =
                // 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * e.getY() / getHeight()));
                Log.i("Progress", getProgress() + "");
                // Re-runs the swapped size update after the progress change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }

        return true;
    }
}
