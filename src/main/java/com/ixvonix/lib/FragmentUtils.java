package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment checks done before work that needs a live fragment (a Glide request, a dialog). */
public final class FragmentUtils {
    private FragmentUtils() {}

    /** Added to a host that is neither finishing nor destroyed, and not being removed. */
    public static boolean isAlive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
