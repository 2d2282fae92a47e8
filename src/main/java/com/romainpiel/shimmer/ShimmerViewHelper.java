package com.romainpiel.shimmer;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evrolia.hezjouj.Styleables;

/**
 * Sweeps a three-stop gradient across a paint; the owning view calls onSizeChanged and onDraw and
 * feeds the offset through setGradientX.
 */
public class ShimmerViewHelper {

    public interface AnimationSetupCallback {
        void onSetupAnimation(View target);
    }

    /** Reference to the target */
    private View view;

    /** Gradient offset */
    private float gradientX;

    /** Linear gradient used for the effect */
    private LinearGradient linearGradient;

    /** Matrix for gradient animation */
    private Matrix linearGradientMatrix;

    /** Shimmer color, will cut across the text */
    private int reflectionColor;

    /** Base color */
    private int primaryColor;

    /** Reference to the listener */
    private AnimationSetupCallback callback;

    /** Enabled or not */
    private boolean isShimmering;

    /** Starting state of the animation */
    private boolean isSetUp;

    /** Reference to the paint to apply the shader */
    private Paint paint;

    public ShimmerViewHelper(View target, Paint paint, AttributeSet attrs) {
        this.view = target;
        this.paint = paint;
        init(attrs);
    }

    /**
     * Reads the custom attributes from the XML and creates the gradient matrix
     */
    private void init(AttributeSet attrs) {

        // Sets default values
        reflectionColor = 0xffffffff;

        // Reads the attributes
        if (attrs != null) {
            // No default style attribute or resource, so only the XML values count.
            TypedArray array = view.getContext().obtainStyledAttributes(attrs, Styleables.ShimmerView, 0, 0);

            if (array != null) {
                try {
                    // Index 0 is the first attribute of Styleables.ShimmerView; a missing value
                    // keeps opaque white.
                    reflectionColor = array.getColor(0, 0xffffffff);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    // Recycled even when reading fails, as TypedArray requires.
                    array.recycle();
                }
            }
        }

        linearGradientMatrix = new Matrix();
    }

    /**
     * Update the gradient with current values
     */
    private void resetLinearGradient() {

        // The gradient spans one view width left of the origin, so untranslated the highlight is
        // off-view; CLAMP keeps the base color beyond it. Width 200 puts the reflection at -100.
        linearGradient = new LinearGradient(
                -view.getWidth(),
                0,
                0,
                0,
                new int[]{primaryColor, reflectionColor, primaryColor},
                new float[]{0.0f, 0.5f, 1},
                Shader.TileMode.CLAMP
        );

        paint.setShader(linearGradient);
    }

    /**
     * Sets the gradient offset for the shimmer animation
     */
    public void setGradientX(float gradientOffset) {
        this.gradientX = gradientOffset;
        // Redraws so onDraw applies the new offset.
        view.invalidate();
    }

    /**
     * Sets the base color of the shimmer
     */
    public void setPrimaryColor(int baseColor) {
        this.primaryColor = baseColor;
        // Before the first size change there is no width; onSizeChanged builds the gradient then.
        if (isSetUp) {
            resetLinearGradient();
        }
    }

    /**
     * Sets the highlight color of the shimmer
     */
    public void setReflectionColor(int highlightColor) {
        this.reflectionColor = highlightColor;
        if (isSetUp) {
            resetLinearGradient();
        }
    }

    /**
     * Sets the listener notified when the effect starts
     */
    public void setAnimationSetupCallback(AnimationSetupCallback listener) {
        this.callback = listener;
    }

    /**
     * Applies the current offset to the gradient, or removes the shader when not animating
     */
    public void onDraw() {
        if (isShimmering) {
            // Restores the shader removed while not shimmering.
            if (paint.getShader() == null) {
                paint.setShader(linearGradient);
            }

            // Twice the offset: with width 200, offsets 0 to 200 move the highlight from -100 to
            // 300, across the whole view.
            linearGradientMatrix.setTranslate(2 * gradientX, 0);
            // Requires onSizeChanged to have run, as only a built gradient can take the matrix.
            linearGradient.setLocalMatrix(linearGradientMatrix);
        } else {
            // Without a shader the paint draws its plain color.
            paint.setShader(null);
        }
    }

    /**
     * Enables or disables the animation
     */
    public void setShimmering(boolean animating) {
        this.isShimmering = animating;
    }

    /**
     * Did we start the animation ?
     */
    public boolean isSetUp() {
        return isSetUp;
    }

    /**
     * Builds the gradient and, the first time, marks the effect as started and notifies the listener
     */
    protected void onSizeChanged() {
        resetLinearGradient();
        // The callback fires only on the first size change; later ones just rebuild the gradient
        // for the new width.
        if (!isSetUp) {
            isSetUp = true;
            if (callback != null) {
                callback.onSetupAnimation(view);
            }
        }
    }
}
