package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/** Once the lucky-flop cover has loaded: hides the dialog's loading card. */
public final class LuckyFlopHideLoadingRunnable implements Runnable {
    private final LuckyFlopDialogFragment fragment;

    public LuckyFlopHideLoadingRunnable(LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.loadingView.setVisibility(View.GONE);
        }
    }
}
