/*
 * Blends two ARGB colour integers for Android property animations through one shared instance.
 * Red, green and blue are converted to linear light with a 2.2 power before interpolation and
 * converted back afterwards, while alpha is interpolated as it is.
 */
package com.ixvonix.lib;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

public final class ArgbEvaluator implements TypeEvaluator
{
    public static final ArgbEvaluator INSTANCE;
    
    @Override
    @NonNull
    public Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        final Integer startColor = (Integer)startValue;
        final Integer endColor = (Integer)endValue;
        final int startInt = startColor;
        final float startA = (startInt >> 24 & 0xFF) / 255.0f;
        // Each channel is scaled to 0..1 and raised to 2.2, e.g. 128 gives 128/255 ≈ 0.502, which
        // becomes about 0.22.
        final float startR = (float)Math.pow((startInt >> 16 & 0xFF) / 255.0f, 2.2);
        final float startG = (float)Math.pow((startInt >> 8 & 0xFF) / 255.0f, 2.2);
        final float startB = (float)Math.pow((startInt & 0xFF) / 255.0f, 2.2);
        final int endInt = endColor;
        final float endR = (float)Math.pow((endInt >> 16 & 0xFF) / 255.0f, 2.2);
        final float endG = (float)Math.pow((endInt >> 8 & 0xFF) / 255.0f, 2.2);
        final float endB = (float)Math.pow((endInt & 0xFF) / 255.0f, 2.2);
        final float alpha = MathHelper.interpolate((endInt >> 24 & 0xFF) / 255.0f, startA, fraction, startA);
        final float red = MathHelper.interpolate(endR, startR, fraction, startR);
        final float green = MathHelper.interpolate(endG, startG, fraction, startG);
        final float blue = MathHelper.interpolate(endB, startB, fraction, startB);
        // The power 0.4545 is 1/2.2 and undoes the linear conversion; each channel is rounded
        // after scaling by 255 and shifted into its byte: alpha 24, red 16, green 8, blue 0.
        return Math.round((float)Math.pow(red, 0.45454545454545453) * 255.0f) << 16 | Math.round(alpha * 255.0f) << 24 | Math.round((float)Math.pow(green, 0.45454545454545453) * 255.0f) << 8 | Math.round((float)Math.pow(blue, 0.45454545454545453) * 255.0f);
    }
    
    static {
        INSTANCE = new ArgbEvaluator();
    }
}
