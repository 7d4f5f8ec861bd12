package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/** Once the lucky-flop cover has loaded: shows the dialog's close button and texts. */
public final class LuckyFlopShowControlsRunnable implements Runnable {
    private final LuckyFlopDialogFragment fragment;

    public LuckyFlopShowControlsRunnable(LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.ivClose.setVisibility(View.VISIBLE);
            fragment.binding.gpText.setVisibility(View.VISIBLE);
        }
    }
}
