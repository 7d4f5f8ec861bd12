package com.ixvonix.lib;

/**
 * Holds the banner's listener type; ClickHandler kind 22 tells it about a banner tap.
 */
public final class BannerView {
    private BannerView() {
    }

    public interface BannerListener {
        void onBannerClick();
    }
}
