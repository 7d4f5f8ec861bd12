package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * The owned purchases changed. The theme screen (type 4) halves diamond prices for a subscriber;
 * the module screen (built with its module type) shows the subscriber's or the other buy bar.
 */
public final class BillingObserver implements Observer<Object> {
    public final ThemeDetailActivity themeActivity;
    public final ModuleDetailActivity moduleActivity;
    /** The theme screen's branch, or the module screen's module type. */
    public final int type;

    public BillingObserver(ThemeDetailActivity activity, int type) {
        this.themeActivity = activity;
        this.moduleActivity = null;
        this.type = type;
    }

    public BillingObserver(ModuleDetailActivity activity, int moduleType) {
        this.themeActivity = null;
        this.moduleActivity = activity;
        this.type = moduleType;
    }

    @Override
    public void onChanged(Object value) {
        if (moduleActivity != null) {
            moduleActivity.setVip(moduleActivity.mBillingViewModel.isVip());
            moduleActivity.updatePriceViews();
            return;
        }
        switch (type) {
            case 4:
                themeActivity.isHalfPriceEnabled = Boolean.TRUE.equals(value);
                break;
        }
    }
}
