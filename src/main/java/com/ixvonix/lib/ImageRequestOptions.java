/*
 * Narrows the return type of Glide's RequestOptions builder methods to ImageRequestOptions, so
 * option chains keep this subclass type. Each override delegates to the superclass and casts its
 * result; the cast succeeds because Glide's chain methods return either this object or a clone of
 * it, and cloning keeps the runtime class.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Changes apply to this instance in place until lock is called; after that a change throws unless
 * autoClone was used.
 */
public final class ImageRequestOptions extends RequestOptions {

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Glide rejects a multiplier outside 0 to 1 with IllegalArgumentException; 0.5 asks for
        // half the target width and height.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        // When true, a load that misses the memory and disk caches fails instead of fetching the
        // source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions placeholder(@DrawableRes int id) {
        // Shown while the load is still running.
        return (ImageRequestOptions) super.placeholder(id);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions fallback(@DrawableRes int id) {
        // Shown when the model being loaded is null.
        return (ImageRequestOptions) super.fallback(id);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions error(@DrawableRes int id) {
        // Shown when the load fails.
        return (ImageRequestOptions) super.error(id);
    }

    @NonNull
    @Override
    public final ImageRequestOptions lock() {
        // After lock, a change throws IllegalStateException; take a clone to change a locked set.
        return (ImageRequestOptions) super.lock();
    }

    @NonNull
    @Override
    public final ImageRequestOptions autoClone() {
        // Locks these options and makes each later change go to a fresh clone, leaving this
        // instance as it is.
        return (ImageRequestOptions) super.autoClone();
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies over the values that were set on o, replacing the ones here.
        return (ImageRequestOptions) super.apply(o);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageRequestOptions optionalCenterCrop() {
        // Unlike fitCenter, the optional forms skip resources that cannot take the transformation
        // instead of failing the load.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions override(int width, int height) {
        // Sets the size in pixels to load at, in place of the size taken from the target.
        return (ImageRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it makes earlier cached results miss.
        return (ImageRequestOptions) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public final <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y t) {
        return (ImageRequestOptions) super.set(option, t);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public final ImageRequestOptions clone() {
        // The copy is unlocked and has auto-clone off, so it can be changed even when this
        // instance is locked.
        return (ImageRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions format(@NonNull DecodeFormat format) {
        // For example, DecodeFormat.PREFER_RGB_565 trades color depth for less memory per bitmap.
        return (ImageRequestOptions) super.format(format);
    }
}
