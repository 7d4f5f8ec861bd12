/*
 * A Glide target that draws a loaded image as a view's background, and an error drawable on
 * failure. On clear it shows the placeholder or else the view's first background.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that puts the loaded image as the view's background. */
public final class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {
    /**
     * This is captured at construction, before any load, so clearing can restore the view's own
     * background.
     */
    private final Drawable original;

    public ViewBackgroundTarget(@NonNull View view) {
        super(view);
        this.original = view.getBackground();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // With no error drawable, a failed load leaves whatever background is already showing.
        if (errorDrawable != null) {
            view.setBackground(errorDrawable);
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        view.setBackground(placeholder != null ? placeholder : original);
    }
}
