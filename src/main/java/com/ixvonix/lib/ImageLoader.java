package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.norsalix.art.request.RequestManager;

/**
 * Loads pictures into image views with Glide. Server paths (file names) are turned into the game
 * server's URLs first.
 */
public final class ImageLoader {
    private ImageLoader() {}

    /** A request for the picture at a server path or URL, for the caller to finish (into...). */
    public static RequestBuilder<Drawable> load(ImageView view, String path) {
        return Glide.with(view).load(RequestManager.fileUrl(view.getContext(), path));
    }

    /** Loads the picture into the view; the listener (may be null) hears how it went. */
    public static void load(ImageView view, String path, RequestListener<Drawable> listener) {
        load(view, path).listener(listener).into(view);
    }

    /** Loads an icon into the view; the listener (may be null) hears how it went. */
    public static void loadIcon(ImageView view, String path, RequestListener<Drawable> listener) {
        load(view, path, listener);
    }

    public static void loadDrawable(ImageView view, @DrawableRes int resId) {
        Glide.with(view).load(resId).into(view);
    }
}
