package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

/** A callback shared by several screens; the type picks what runs on the target. */
public final class CallbackDispatcher implements Runnable {
    public final Object target;
    public final int type;

    public CallbackDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 11:
                // The feedback reward's hint notice has played: it leaves the screen.
                ((FeedbackActivity) target).rewardNotifyView.setVisibility(View.GONE);
                break;
        }
    }
}
