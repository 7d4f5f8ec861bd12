package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;

/**
 * A screen's posted update; the number picks what runs. 27: the furious racing event redraws its
 * puzzle pieces, post preview and colour button from the event's state.
 */
public final class FragmentRunnable implements Runnable {
    public final Object target;
    public final int what;

    public FragmentRunnable(Object target, int what) {
        this.target = target;
        this.what = what;
    }

    @Override
    public void run() {
        switch (what) {
            case 27: {
                FuriousRacingEventFragment fragment = (FuriousRacingEventFragment) target;
                if (fragment.getView() != null) {
                    fragment.refreshTaskViews();
                    fragment.updateColorButton();
                }
                break;
            }
        }
    }
}
