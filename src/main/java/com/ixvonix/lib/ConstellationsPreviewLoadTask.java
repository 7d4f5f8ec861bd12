package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ConstellationsTaskView;

/**
 * Posted by ConstellationsTaskView.loadPreview: loads the task's preview (a server path) into the
 * cell and hides the cell's loading view once it has arrived. taskType and the last argument
 * come from the posting code and are kept as given.
 */
public final class ConstellationsPreviewLoadTask implements Runnable, RequestListener<Drawable> {
    public final ConstellationsTaskView view;
    public final int taskType;
    public final String preview;
    public final int type;

    public ConstellationsPreviewLoadTask(ConstellationsTaskView view, int taskType, String preview, int type) {
        this.view = view;
        this.taskType = taskType;
        this.preview = preview;
        this.type = type;
    }

    @Override
    public void run() {
        if (!ContextUtils.isValid(view.previewImage.getContext())) {
            return;
        }
        ImageLoader.load(view.previewImage, preview, this);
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
