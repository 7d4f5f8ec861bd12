package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.paint.by.numbers.coloring.book.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Receives the badge event's picture (600 x 800) for the poster: puts it into the poster layout,
 * draws the layout at that size into a bitmap and hands the bitmap on; a failed load is told to
 * onFailed.
 */
public final class BadgeEventPosterTarget extends CustomTarget<Bitmap> {
    private final View poster;
    private final Function1 onLoaded;
    private final Function0 onFailed;

    public BadgeEventPosterTarget(View poster, Function1 onLoaded, Function0 onFailed) {
        super(600, 800);
        this.poster = poster;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ((ImageView) poster.findViewById(R.id.iv_poster)).setImageBitmap(resource);
        poster.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 600, 800);
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        onLoaded.invoke(bitmap);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        onFailed.invoke();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        ((ImageView) poster.findViewById(R.id.iv_poster)).setImageDrawable(placeholder);
    }
}
