/*
 * Shows a popup window beside an anchor view, with an arrow image pointing at it. The constructor
 * inflates the layout, finds the two arrows and hooks up an optional close button. Callers set the
 * anchor, side, touch and dismissal options before calling show. showAnchoredTo then styles the
 * window, measures the content, picks an on-screen x, turns on one arrow and shifts it under the
 * anchor's center.
 */
package com.evrolia.hezjouj.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evrolia.hezjouj.R;

public abstract class AnchoredPopup {
    protected boolean above;
    protected View contentView;
    protected Context context;
    protected PopupWindow popup;
    protected Drawable background;
    protected WindowManager windowManager;
    protected View anchorView;
    protected ImageView arrowUp, arrowDown;
    protected boolean animated = true;
    protected boolean touchable, autoDismiss;

    /**
     * Auto-dismiss tasks still waiting. Each task decrements this and only the one that reaches
     * zero dismisses, so a repeated show restarts the delay. Shows at 0 s and 3 s give 2; at 5 s
     * it drops to 1, at 8 s to 0 and the popup closes.
     */
    int pendingDismisses = 0;

    public AnchoredPopup(Context context, int layout) {
        this.context = context;
        popup = new PopupWindow(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(LayoutInflater.from(context).inflate(layout, null));

        arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);
        arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);

        // A layout without a close view is accepted, because the exception from this lookup is
        // swallowed.
        try {
            findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        } catch (Exception e) {

        }
    }

    /**
     * setAnchor must be called first, since showAnchoredTo reads the anchor's screen position.
     */
    public void show() {
        showAnchoredTo(anchorView);

        if (autoDismiss) {
            pendingDismisses++;
            new Handler().postDelayed(new AutoDismissTask(this), 5 * 1000);

        }
    }

    public void setContentView(View view) {
        contentView = view;
        popup.setContentView(contentView);
    }

    /**
     * Auto-dismissing popups are made non-touchable, so applyPopupStyle gives them no focus or
     * outside touch.
     */
    public void setAutoDismiss(boolean a) {
        autoDismiss = a;
        if (a) {
            setTouchable(false);
        }
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    protected void applyPopupStyle() {
        if (contentView == null) {
            throw new IllegalStateException("view undefined");
        }

        // A background drawable is always set: an empty bitmap when none was given.
        if (background == null) {
            popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popup.setBackgroundDrawable(background);
        }

        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        if (touchable) {
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);

        }
        popup.setContentView(contentView);
    }

    @SuppressLint("NewApi")
    protected void showAnchoredTo(View v) {
        applyPopupStyle();

        int[] coords = new int[2];
        v.getLocationOnScreen(coords);

        Rect anchorRect = new Rect(coords[0], coords[1], coords[0] + v.getWidth(), coords[1] + v.getHeight());
        // Measured here because the window has not laid the content out yet. The size drives the
        // position below.
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        int xPos;
        // With above true, the popup's top sits at the anchor's bottom edge; otherwise its bottom
        // sits at the anchor's top edge.
        int yPos = above ? anchorRect.bottom : (anchorRect.top - contentHeight);

        View toHide = above ? arrowDown : arrowUp;
        toHide.setVisibility(View.INVISIBLE);

        View toShow = above ? arrowUp : arrowDown;
        toShow.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams arrowViewMLP = (ViewGroup.MarginLayoutParams) toShow.getLayoutParams();

        int arrowViewWidth = toShow.getMeasuredWidth();
        int anchorRectCenterX = anchorRect.centerX();

        int screenWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            int screenHeight = size.y;
        } else {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
        }

        // Content that would pass the right edge is pinned to it. Content whose left half would go
        // below zero starts at the anchor's left. Otherwise it is centered on the anchor.
        if ((anchorRect.left + contentWidth) > screenWidth) {
            //show anchoredTo to views parent right
            xPos = screenWidth - contentWidth;
        } else {
            //show anchoredTo beginning with views start
            if ((anchorRect.left - contentWidth / 2) < 0) {
                xPos = anchorRect.left;
            } else {
                xPos = anchorRect.centerX() - contentWidth / 2;
            }
        }

        // Centers the arrow on the anchor. With an anchor at left 100 and width 40 (center 120),
        // and content 200 wide on a 1080 screen, xPos = 20. A 20-wide arrow then gets margin 120 -
        // 20 - 10 = 90.
        arrowViewMLP.leftMargin = anchorRectCenterX - xPos - arrowViewWidth / 2;
        popup.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);

        if (animated) {
            contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.float_anim));
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void setAnchor(View anchor) {
        anchorView = anchor;
    }

    public void setAbove(boolean above) {
        this.above = above;
    }

    public View getContentView() {
        return contentView;
    }

    public void setAnimated(boolean b) {
        animated = b;
    }

    /**
     * Reads above at call time, so call setAbove first to get the matching fade direction; false
     * clears the window animation.
     */
    public void setAnimationEnabled(boolean on) {
        if (!on) {
            popup.setAnimationStyle(0);
        } else {
            if (above) {
                popup.setAnimationStyle(R.style.window_animation_fade_top_bottom);
            } else {
                popup.setAnimationStyle(R.style.window_animation_fade_bottom_top);
            }
        }
    }

}
