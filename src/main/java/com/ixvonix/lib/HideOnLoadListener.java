/*
 * Glide request listener that sets a given view to GONE once a resource is ready and leaves the
 * view unchanged if loading fails.
 */
package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class HideOnLoadListener implements RequestListener {
	 public HideOnLoadListener(View view) {
		 this.view = view;
	 }

	public final View view;

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
		view.setVisibility(View.GONE);
        // Returning false lets Glide go on to deliver the resource to the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
        // Returning false here likewise keeps Glide's normal failure handling.
        return false;
    }
}
