package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdUnit;

import java.util.Collections;
import java.util.List;

/** The ad units of the "unlock_new" placement (a new special card opened from a task list). */
public final class UnlockAdConfig {
    public static final List<AdUnit> newCardAdUnits =
            Collections.singletonList(new AdUnit("admob", "unlock_new"));

    private UnlockAdConfig() {
    }
}
