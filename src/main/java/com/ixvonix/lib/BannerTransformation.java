/*
 * Glide runs transform on each decoded bitmap. Together, equals, hashCode and updateDiskCacheKey
 * make every instance count as the same transformation for Glide's memory and disk caches.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The ranking banner's picture: cropped to fill the banner, with rounded corners. */
public final class BannerTransformation extends BitmapTransformation {
    private static final String ID = "com.ixvonix.lib.BannerTransformation";
    private static final int CORNER_RADIUS = 24;

    public BannerTransformation() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping comes first so the 24-pixel corners are cut at the final banner size rather
        // than on the source bitmap.
        return TransformationUtils.roundedCorners(pool, cropped, CORNER_RADIUS);
    }

    /**
     * The class has no settings, so any two instances are equal, in step with the fixed ID behind
     * hashCode and the disk cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BannerTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
