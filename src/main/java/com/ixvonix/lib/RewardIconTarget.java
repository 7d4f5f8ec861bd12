/*
 * Glide target that puts a loaded bitmap into an ImageView and, when the reward is not enabled,
 * greys it with a zero-saturation colour matrix.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded reward icon into its slot; while the reward can't be had yet (not enabled) the
 * icon shows grey.
 */
public final class RewardIconTarget extends CustomTarget<Bitmap> {
    public final ImageView imageView;
    public final boolean enabled;

    public RewardIconTarget(ImageView imageView, boolean enabled) {
        this.imageView = imageView;
        this.enabled = enabled;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        if (enabled) {
            // Clearing matters when the view is reused, since a grey filter from an earlier
            // disabled load would otherwise stay.
            imageView.clearColorFilter();
        } else {
            // Saturation 0 turns each pixel into its grey level, so the icon keeps its shape and
            // brightness but loses its colour.
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(grey));
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
