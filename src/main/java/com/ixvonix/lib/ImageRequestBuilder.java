/*
 * Subclass of Glide's RequestBuilder that overrides a set of its chaining options, each one
 * delegating to the parent and casting the result to ImageRequestBuilder before returning it as a
 * RequestBuilder. The cast only succeeds when the parent returns an object of this runtime class;
 * otherwise it throws ClassCastException at run time. The declared return type stays
 * RequestBuilder, so a caller who chains these calls sees the parent type and must cast again to
 * reach this class.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Only forwards to RequestBuilder's constructor; transcodeClass fixes the type the loaded
     * resource is turned into, such as Bitmap or Drawable.
     */
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds to any listeners already set, whereas listener() below replaces them with the one
     * given.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this request's own options; option calls made afterwards can
     * override values merged here.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(baseRequestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Returns a separate builder, so one base request can be cloned and varied without the
     * variants sharing later option changes.
     */
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> decode(@NonNull Class<?> aClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(aClass);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * error, fallback and placeholder take drawable resource ids: placeholder shows while loading,
     * error after a failed load, and fallback when the model is null.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> error(@DrawableRes int i) {
        return (ImageRequestBuilder<TranscodeType>) super.error(i);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> fallback(@DrawableRes int i) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(i);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer integer) {
        return (ImageRequestBuilder<TranscodeType>) super.load(integer);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable String s) {
        return (ImageRequestBuilder<TranscodeType>) super.load(s);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable Object o) {
        return (ImageRequestBuilder<TranscodeType>) super.load(o);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> load(@Nullable File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * When true the request fails instead of fetching from its source if the resource is not
     * already cached.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(b);
    }

    /**
     * The optional variants apply their transformation only to resource types that support it and
     * skip the rest instead of failing.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Target size in pixels to load the image at, in place of the size taken from the target view.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> placeholder(@DrawableRes int i) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a typed option value read by Glide's decoders and encoders; T ties the value's type
     * to the option.
     */
    @NonNull
    @Override
    @CheckResult
    public <T> RequestBuilder<TranscodeType> set(@NonNull Option<T> option, @NonNull T t) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, t);
    }

    /**
     * The key is mixed into the cache key, so changing it makes results cached under the old key
     * miss.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * The annotation limits v to 0 through 1; for example 0.5 loads at half the target width and
     * height.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float v) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(v);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
        // Skips only the memory cache; the disk cache is set separately through diskCacheStrategy.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> useAnimationPool(boolean b) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(b);
    }
}
