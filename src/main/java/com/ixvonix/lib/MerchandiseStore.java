package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/**
 * The in-app products as merchandise: the hints each brings (0 for the others) and whether it can be
 * bought now (an unlimited-hints product not while unlimited hints are held). Null for a product the
 * store does not sell.
 */
public final class MerchandiseStore {
    private MerchandiseStore() {}

    public static Merchandise find(String sku) {
        if (sku == null || !SkuConfig.getInAppSkus().contains(sku)) return null;
        Integer hints = BillingViewModel.HINT_PACKS.get(sku);
        boolean purchasable = !(SkuConfig.isUnlimitedHintSku(sku)
                && Boolean.TRUE.equals(RewardHintManager.unlimitedHintsLiveData.getValue()));
        return new Merchandise(hints == null ? 0 : hints, purchasable);
    }

    public static Merchandise findMerchandise(String sku) {
        return find(sku);
    }

    public static Merchandise getMerchandise(String sku) {
        return find(sku);
    }

    /** The product with its amount: the diamonds of a diamond pack, else its hints. */
    public static Merchandise findBySku(String sku) {
        Merchandise merchandise = find(sku);
        Integer diamonds = BillingViewModel.DIAMOND_PACKS.get(sku);
        if (merchandise == null || diamonds == null) return merchandise;
        return new Merchandise(merchandise.hintCount, merchandise.purchasable, diamonds);
    }
}
