package com.ixvonix.lib;

/**
 * Small numeric helpers.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /**
     * Linear blend written as (end - start) * fraction + base; callers pass the start as base, so
     * fraction 0 gives start and fraction 1 gives end.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
