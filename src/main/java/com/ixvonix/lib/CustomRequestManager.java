/*
 * Glide request manager whose returned builders are ImageRequestBuilder instances and whose stored
 * options are ImageRequestOptions. Overriding as() is what makes the casts in the other methods
 * hold, because Glide's typed and load methods get their builder through it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class CustomRequestManager extends RequestManager {
    public CustomRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder asBitmap() {
        // Glide's asBitmap builds through as(), which this class overrides, so the result is
        // already an ImageRequestBuilder and the cast only narrows it.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable String string) {
        // Glide loads a model through asDrawable, so this cast relies on the same as() override.
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable Object s) {
        return (ImageRequestBuilder) super.load(s);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder as(@NonNull Class resourceClass) {
        // Each typed builder starts here and shares this manager's glide instance and context.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already of the subclass pass through unchanged; any others are applied
        // onto a fresh ImageRequestOptions, so the superclass only ever receives that subclass.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }
}
