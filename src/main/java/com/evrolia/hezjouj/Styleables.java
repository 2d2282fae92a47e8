/*
 * Exposes three styleable attribute arrays from the generated R class as public constants.
 */
package com.evrolia.hezjouj;

public class Styleables {
    public static final int[] ShimmerView = R.styleable.ShimmerView;
    public static final int[] Card = R.styleable.Card;
    public static final int[] TypefaceText = R.styleable.TypefaceText;
}
