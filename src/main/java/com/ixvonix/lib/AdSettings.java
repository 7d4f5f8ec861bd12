package com.ixvonix.lib;

/** The task screens' ad settings holder (the ranking's unlock path reads its switch beside it). */
public final class AdSettings {
    public static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }
}
