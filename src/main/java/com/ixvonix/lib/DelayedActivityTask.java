/*
 * Runs a delayed step on the module detail screen, picked by type. Only type 1 is handled: it
 * hides the collect animation view and stops its animation, and other types do nothing.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleDetailActivity;

/** Type 1: the module screen's collect animation has played; it is hidden and stopped. */
public final class DelayedActivityTask implements Runnable {
    public final ModuleDetailActivity activity;
    public final int type;

    public DelayedActivityTask(ModuleDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                activity.collectAnimation.setVisibility(View.GONE);
                activity.collectAnimation.cancelAnimation();
                break;
        }
    }
}
