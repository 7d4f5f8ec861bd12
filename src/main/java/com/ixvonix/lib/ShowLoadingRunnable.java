package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.LoadingView;

import kotlin.jvm.internal.Ref;

/** Shows the loading view, unless what it waits for has ended meanwhile. */
public final class ShowLoadingRunnable implements Runnable {
    private final Ref.BooleanRef pending;
    private final LoadingView loadingView;

    public ShowLoadingRunnable(Ref.BooleanRef pending, LoadingView loadingView) {
        this.pending = pending;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        if (pending.element) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
