package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Posted to an image view: loads the saved preview of a painting in progress (a local file). While
 * the task is being painted the file changes, so it is then never taken from Glide's caches.
 */
public final class ProcessingPreviewLoadTask implements Runnable {
    public final ImageView view;
    public final int taskType;
    public final String previewPath;
    public final boolean processing;
    public final int type;

    public ProcessingPreviewLoadTask(ImageView view, int taskType, String previewPath, boolean processing, int type) {
        this.view = view;
        this.taskType = taskType;
        this.previewPath = previewPath;
        this.processing = processing;
        this.type = type;
    }

    @Override
    public void run() {
        if (!ContextUtils.isValid(view.getContext())) {
            return;
        }
        Glide.with(view)
                .load(previewPath == null ? null : new File(previewPath))
                .skipMemoryCache(processing)
                .diskCacheStrategy(processing ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }
}
