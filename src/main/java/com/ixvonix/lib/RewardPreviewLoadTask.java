package com.ixvonix.lib;

import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;

/**
 * Posted by ConstellationsRewardTaskAnimationView.setPreviewFromUri: loads the won task's preview
 * (a server path or URL) into the overlay's card, if the view's context is still usable.
 */
public final class RewardPreviewLoadTask implements Runnable {
    public final int type;
    public final ConstellationsRewardTaskAnimationView view;
    public final String uri;

    public RewardPreviewLoadTask(int type, ConstellationsRewardTaskAnimationView view, String uri) {
        this.type = type;
        this.view = view;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (ContextUtils.isValid(view.previewImage.getContext())) {
            ImageLoader.load(view.previewImage, uri, null);
        }
    }
}
