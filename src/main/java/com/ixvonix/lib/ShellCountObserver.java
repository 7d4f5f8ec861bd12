package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.SwimEventFragment;

/** Shell counts of the event pages: 7 the swim event keeps the count and shows it. */
public final class ShellCountObserver implements Observer<Integer> {
    public final Object target;
    public final int type;

    public ShellCountObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Integer count) {
        SwimEventFragment fragment = (SwimEventFragment) target;
        int shells = count != null ? count : 0;
        fragment.setShellCount(shells);
        fragment.tvShellCount.setText(String.valueOf(shells));
    }
}
