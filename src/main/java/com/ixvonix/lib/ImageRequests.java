package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/** Starts a Glide request for an image URL, tied to the view that will show it. */
public final class ImageRequests {
    private ImageRequests() {
    }

    public static RequestBuilder<Drawable> load(ImageView view, String url) {
        return Glide.with(view).load(url);
    }
}
