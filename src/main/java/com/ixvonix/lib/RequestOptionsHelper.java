package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/** The options the event screens' image requests share. */
public final class RequestOptionsHelper {
    private RequestOptionsHelper() {
    }

    /** Event artwork replaces the view's look at once, without Glide's cross-fade. */
    public static RequestBuilder<Drawable> applyDefaults(RequestBuilder<Drawable> request) {
        return request.dontAnimate();
    }
}
