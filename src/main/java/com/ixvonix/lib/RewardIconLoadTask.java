package com.ixvonix.lib;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norsalix.art.view.DailyRewardsItemView;

/**
 * Posted to a reward row's icon: once the icon is laid out, loads the image at the URL into it at
 * the icon's size. The kind number tells which row setter posted it (2: the icon URL).
 */
public final class RewardIconLoadTask implements Runnable {
    public final int kind;
    public final String url;
    public final DailyRewardsItemView view;

    public RewardIconLoadTask(int kind, String url, DailyRewardsItemView view) {
        this.kind = kind;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        Context context = view.iconView.getContext();
        if (!ContextChecks.isContextValid(context)) {
            return;
        }
        int width = Math.max(view.iconView.getWidth(), 1);
        int height = Math.max(view.iconView.getHeight(), 1);
        Glide.with(view.iconView).load(url).override(width, height).into(view.iconView);
    }
}
