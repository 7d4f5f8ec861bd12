package com.ixvonix.lib;

/**
 * A request to load one ad: the ad unit id, and whether the ad comes through mediation.
 */
public abstract class AdLoadRequest {
    public final String adId;
    public final boolean mediation;

    public AdLoadRequest(String adId, boolean mediation) {
        this.adId = adId;
        this.mediation = mediation;
    }
}
