package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** A fragment that actions run on, held weakly: once it is gone (or detached) they are skipped. */
public final class WeakFragmentTarget {
    private final WeakReference<? extends Fragment> reference;

    public WeakFragmentTarget(WeakReference<? extends Fragment> reference) {
        this.reference = reference;
    }

    /** The fragment while it is still added to a live activity, else null. */
    @Nullable
    public Fragment get() {
        Fragment fragment = reference.get();
        return FragmentUtils.isAlive(fragment) ? fragment : null;
    }
}
