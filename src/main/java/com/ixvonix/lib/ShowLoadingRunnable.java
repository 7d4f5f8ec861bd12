package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.LoadingView;

/** Shows the loading view, unless what it waits for has ended meanwhile. */
public final class ShowLoadingRunnable implements Runnable {
    private final BooleanHolder pending;
    private final LoadingView loadingView;

    public ShowLoadingRunnable(BooleanHolder pending, LoadingView loadingView) {
        this.pending = pending;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        if (pending.value) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
