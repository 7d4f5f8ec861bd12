package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.ScratchcardScratchAreaView;

/** Click on the thanks panel's button: tells the area's listener, if one is set. */
public final class ThanksRewardClickListener implements View.OnClickListener {
    public final ScratchcardScratchAreaView view;
    public final int kind;

    public ThanksRewardClickListener(ScratchcardScratchAreaView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ScratchcardScratchAreaView.ScratchAreaListener listener = view.getListener();
        if (listener != null) {
            listener.onThanksRewardClick();
        }
    }
}
