package com.ixvonix.lib;

/**
 * Whether tasks open in the alternative painting screen of some builds; this build has only the
 * painting screen (PaintingTaskActivity), so it is off unless the flavour names it.
 */
public final class PaintingConfig {
    private PaintingConfig() {
    }

    public static boolean isAlternativeEnabled() {
        return FlavorConfig.isFlavor("alternativePainting");
    }
}
