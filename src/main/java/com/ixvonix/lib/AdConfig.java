package com.ixvonix.lib;

/**
 * One ad placement's configuration: the ad string AdLoader puts on the request it builds.
 */
public final class AdConfig {
    public final String adString;

    public AdConfig(String adString) {
        this.adString = adString;
    }
}
