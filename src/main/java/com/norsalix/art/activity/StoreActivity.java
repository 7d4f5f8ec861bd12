/*
 * Builds the store's layout in code: a vertical list with a title and one tappable remove-ads row,
 * whose tap asks the billing view model to start a purchase.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.SkuConfig;
import com.paint.by.numbers.coloring.book.R;

/** The store the settings' remove-ads row opens: buying the remove-ads product. */
public final class StoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through ViewModelProvider, the billing model survives configuration changes of
        // this screen.
        BillingViewModel billing = new ViewModelProvider(this).get(BillingViewModel.class);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and used on every side; for example a density of 2.0 gives 32
        // px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.store_title);
        title.setTextSize(20);
        list.addView(title);
        TextView removeAds = new TextView(this);
        removeAds.setText(R.string.store_remove_ads);
        removeAds.setTextSize(18);
        removeAds.setPadding(0, pad, 0, pad);
        // The purchase flow is started with this activity as its host and the product id from
        // SkuConfig.
        removeAds.setOnClickListener(v -> billing.launchPurchase(this, SkuConfig.getRemoveAdsSku(), "inapp", null));
        list.addView(removeAds);
        setContentView(list);
    }
}
