package com.ixvonix.lib;

/**
 * The product the dialog-style promotion store sells (ClickDispatchListener 7): the unlimited
 * hints pack, bought once ("inapp").
 */
public final class PromotionProducts {
    private PromotionProducts() {}

    public static final class Companion {
        private Companion() {}

        public static String getProductId() {
            return SkuConfig.getUnlimitedHintsSku();
        }
    }
}
