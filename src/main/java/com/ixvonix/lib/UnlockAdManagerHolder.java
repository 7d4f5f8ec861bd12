package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The one unlock-ad manager the task screens share. */
public final class UnlockAdManagerHolder {
    public static final Lazy<UnlockAdManager> instanceLazy = LazyKt.lazy(UnlockAdManager::new);

    private UnlockAdManagerHolder() {
    }
}
