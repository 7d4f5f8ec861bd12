package com.ixvonix.lib;

import android.widget.ImageView;

/**
 * Posted to an image view: loads a task's preview (a server path or URL) into it, if the view's
 * context is still usable when the post runs. taskType and the last argument are kept as the
 * posting code gives them.
 */
public final class PreviewLoadTask implements Runnable {
    public final ImageView view;
    public final int taskType;
    public final String preview;
    public final int type;

    public PreviewLoadTask(ImageView view, int taskType, String preview, int type) {
        this.view = view;
        this.taskType = taskType;
        this.preview = preview;
        this.type = type;
    }

    @Override
    public void run() {
        if (ContextUtils.isValid(view.getContext())) {
            ImageLoader.load(view, preview, null);
        }
    }
}
