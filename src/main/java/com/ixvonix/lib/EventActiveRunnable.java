package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.SwimEventFragment;

/** Run once an event page is laid out while its event runs: 10 the swim event starts its button's shake. */
public final class EventActiveRunnable implements Runnable {
    public final Object target;
    public final int type;

    public EventActiveRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        SwimEventFragment fragment = (SwimEventFragment) target;
        if (FragmentUtils.isAlive(fragment)) {
            fragment.buttonAnimation();
        }
    }
}
