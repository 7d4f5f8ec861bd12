package com.ixvonix.lib;

import com.bumptech.glide.RequestBuilder;

/** Glide helpers. */
public final class GlideUtils {
    private GlideUtils() {
    }

    /** Hands the request on typed as a plain RequestBuilder, so the caller can call into(). */
    @SuppressWarnings("rawtypes")
    public static RequestBuilder toRequestBuilder(RequestBuilder builder) {
        return builder;
    }
}
