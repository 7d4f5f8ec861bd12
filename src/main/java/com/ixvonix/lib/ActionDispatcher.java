package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

import java.util.List;

/** Runs a screen's start-up actions on the screen, in order, while it is still there. */
public final class ActionDispatcher {
    /** One action run on a screen. */
    public interface Action {
        void run(Fragment fragment);
    }

    private ActionDispatcher() {
    }

    public static void dispatch(WeakFragmentTarget target, List<?> actions) {
        for (Object action : actions) {
            Fragment fragment = target.get();
            if (fragment == null) {
                return;
            }
            ((Action) action).run(fragment);
        }
    }
}
