/*
 * Shows the coupons in a single padded TextView built in code, with no layout file: a title
 * holding the coupon count, then each coupon on its own line.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norsalix.art.model.VipCouponList;
import com.paint.by.numbers.coloring.book.R;

import java.util.List;

/** The VIP coupons the player still holds, one a line. */
public final class RemainCouponsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> coupons = VipCouponList.getVipCouponList().couponList;
        StringBuilder text = new StringBuilder(getString(R.string.remain_coupons_title, coupons.size()));
        for (String coupon : coupons) {
            text.append('\n').append(coupon);
        }
        TextView view = new TextView(this);
        // 16 dp converted to pixels, so at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        setContentView(view);
    }
}
