package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.paint.by.numbers.coloring.book.R;

import java.util.HashMap;

/**
 * The store's prices (BillingViewModel.billingState) on an event page: 10 the swim event shows its
 * three offers' prices and, struck through, the regular products' prices. A price the store has
 * not given leaves the text as it is.
 */
public final class BillingStateObserver implements Observer<HashMap<String, SkuPrice>> {
    public final Object target;
    public final int type;

    public BillingStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(HashMap<String, SkuPrice> prices) {
        SwimEventFragment fragment = (SwimEventFragment) target;
        View view = fragment.getView();
        if (view == null || prices == null) {
            return;
        }
        show(view, R.id.year_price, prices.get(SwimClickListener.YEAR_SKU));
        show(view, R.id.year_price_origin, prices.get(SwimClickListener.YEAR_ORIGIN_SKU));
        show(view, R.id.month_price, prices.get(SwimClickListener.MONTH_SKU));
        show(view, R.id.month_price_origin, prices.get(SwimClickListener.MONTH_ORIGIN_SKU));
        show(view, R.id.unlimited_price, prices.get(SwimClickListener.UNLIMITED_SKU));
        show(view, R.id.unlimited_price_origin, prices.get(SwimClickListener.UNLIMITED_ORIGIN_SKU));
    }

    private static void show(View root, int id, SkuPrice price) {
        TextView text = root.findViewById(id);
        if (text != null && price != null && price.getPrice() != null) {
            text.setText(price.getPrice());
        }
    }
}
