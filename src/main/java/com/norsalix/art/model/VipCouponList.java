package com.norsalix.art.model;

import com.ixvonix.lib.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The VIP coupons the player holds (kept in "misc_prefs" under prefVipCouponList, one coupon id
 * each), in id order.
 */
public final class VipCouponList {
    public static final String KEY = "prefVipCouponList";

    public final List<String> couponList;

    private VipCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public static VipCouponList getVipCouponList() {
        Set<String> stored = PrefsUtils.getPrefs().getStringSet(KEY, null);
        return new VipCouponList(stored == null ? new ArrayList<>() : new ArrayList<>(new TreeSet<>(stored)));
    }
}
