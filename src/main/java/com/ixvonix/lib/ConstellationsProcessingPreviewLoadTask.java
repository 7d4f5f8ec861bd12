package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ConstellationsTaskView;

import java.io.File;

/**
 * Posted by ConstellationsTaskView for a task being painted: loads the saved preview of the
 * player's painting (a local file that changes as they paint, so it is never taken from Glide's
 * caches while processing) and hides the loading view once it has arrived.
 */
public final class ConstellationsProcessingPreviewLoadTask implements Runnable, RequestListener<Drawable> {
    public final ConstellationsTaskView view;
    public final int taskType;
    public final String previewPath;
    public final boolean processing;
    public final int type;

    public ConstellationsProcessingPreviewLoadTask(ConstellationsTaskView view, int taskType, String previewPath, boolean processing, int type) {
        this.view = view;
        this.taskType = taskType;
        this.previewPath = previewPath;
        this.processing = processing;
        this.type = type;
    }

    @Override
    public void run() {
        if (!ContextUtils.isValid(view.previewImage.getContext())) {
            return;
        }
        Glide.with(view.previewImage)
                .load(previewPath == null ? null : new File(previewPath))
                .skipMemoryCache(processing)
                .diskCacheStrategy(processing ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .listener(this)
                .into(view.previewImage);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        view.loadingView.setVisibility(android.view.View.GONE);
        return false;
    }
}
