package com.ixvonix.lib;

/** One ad unit of a placement: which network's unit id to ask, in the order they are tried. */
public final class AdUnit {
    public final String network;
    public final String unitId;

    public AdUnit(String network, String unitId) {
        this.network = network;
        this.unitId = unitId;
    }
}
