package com.ixvonix.lib;

/**
 * Whether a special card (a task locked behind an ad) asks for an ad before it opens: on while ads
 * are shown at all, as it stands when first read.
 */
public final class UnlockAdSwitch {
    public static boolean enabled = AdStatus.isAdEnabled();

    private UnlockAdSwitch() {
    }
}
