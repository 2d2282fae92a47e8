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

public class f {

    /** Reference to the target */
    private View a;

    /** Gradient offset */
    private float c;

    /** Linear gradient used for the effect */
    private LinearGradient d;

    /** Matrix for gradient animation */
    private Matrix e;

    /** Shimmer color, will cut across the text */
    private int g;

    /** Base color */
    private int f;

    /** Reference to the listener */
    private g j;

    /** Enabled or not */
    private boolean h;

    /** Starting state of the animation */
    private boolean i;

    /** Reference to the paint to apply the shader */
    private Paint b;

    public f(View target, Paint paint, AttributeSet attrs) {
        this.a = target;
        this.b = paint;
        a(attrs);
    }

    /**
     * Reads the custom attributes from the XML and creates the gradient matrix
     */
    private void a(AttributeSet attrs) {

        // Sets default values
        g = 0xffffffff;

        // Reads the attributes
        if (attrs != null) {
            TypedArray array = a.getContext().obtainStyledAttributes(attrs, Styleables.ShimmerView, 0, 0);

            if (array != null) {
                try {
                    g = array.getColor(0, 0xffffffff);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    array.recycle();
                }
            }
        }

        e = new Matrix();
    }

    /**
     * Update the gradient with current values
     */
    private void d() {

        d = new LinearGradient(
                -a.getWidth(),
                0,
                0,
                0,
                new int[]{f, g, f},
                new float[]{0.0f, 0.5f, 1},
                Shader.TileMode.CLAMP
        );

        b.setShader(d);
    }

    /**
     * Sets the gradient offset for the shimmer animation
     */
    public void a(float gradientOffset) {
        this.c = gradientOffset;
        a.invalidate();
    }

    /**
     * Sets the base color of the shimmer
     */
    public void a(int baseColor) {
        this.f = baseColor;
        if (i) {
            d();
        }
    }

    /**
     * Sets the highlight color of the shimmer
     */
    public void b(int highlightColor) {
        this.g = highlightColor;
        if (i) {
            d();
        }
    }

    /**
     * Sets the listener notified when the effect starts
     */
    public void a(g listener) {
        this.j = listener;
    }

    /**
     * Applies the current offset to the gradient, or removes the shader when not animating
     */
    public void c() {
        if (h) {
            if (b.getShader() == null) {
                b.setShader(d);
            }

            e.setTranslate(2 * c, 0);
            d.setLocalMatrix(e);
        } else {
            b.setShader(null);
        }
    }

    /**
     * Enables or disables the animation
     */
    public void a(boolean animating) {
        this.h = animating;
    }

    /**
     * Did we start the animation ?
     */
    public boolean a() {
        return i;
    }

    /**
     * Builds the gradient and, the first time, marks the effect as started and notifies the listener
     */
    protected void b() {
        d();
        if (!i) {
            i = true;
            if (j != null) {
                j.a(a);
            }
        }
    }
}
