package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleDetailActivity;

/** Type 17: the module screen's buy bar for a non-subscriber unlocks the rest at the full sum. */
public final class BuyClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public BuyClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 17: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                ModuleUnlockAll.unlockAll(activity, activity.getTotalPrice());
                break;
            }
        }
    }
}
