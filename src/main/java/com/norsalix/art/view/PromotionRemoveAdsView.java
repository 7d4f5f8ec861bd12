/*
 * Shows a remove-ads price, an optional struck-through original price and a bought label, and
 * switches between them from a Boolean observed through the observer built here. Callers set the
 * texts, and the observer decides visibility: bought hides both prices and disables the view,
 * while not bought shows the price, and shows the original price only when it has text.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.RemoveAdsViewModel;
import com.paint.by.numbers.coloring.book.R;

/**
 * The promotion's remove-ads offer: its price, a struck-through original price during a sale,
 * and, once bought, the bought mark in place of the prices.
 */
public class PromotionRemoveAdsView extends LinearLayout {
    private final TextView priceView;
    private final TextView originalPriceView;
    private final TextView boughtView;

    public PromotionRemoveAdsView(Context context) {
        this(context, null);
    }

    public PromotionRemoveAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_promotion_remove_ads, this, true);
        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        boughtView = findViewById(R.id.tv_bought);
        // ORs the strike-through flag into the paint's existing flags, so anti-aliasing and any
        // other flags already set stay on.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPrice(CharSequence price) {
        priceView.setText(price);
    }

    public void setOriginalPrice(CharSequence price) {
        originalPriceView.setText(price);
        // Copies the price's current visibility, so an original price set after purchase stays
        // hidden; the observer later rechecks its length.
        originalPriceView.setVisibility(priceView.getVisibility());
    }

    /** Shows whether ads are removed: bought, the offer takes no taps. */
    public Observer<Boolean> createObserver(RemoveAdsViewModel viewModel) {
        return removed -> {
            boolean bought = Boolean.TRUE.equals(removed);
            boughtView.setVisibility(bought ? VISIBLE : GONE);
            priceView.setVisibility(bought ? GONE : VISIBLE);
            originalPriceView.setVisibility(bought || originalPriceView.length() == 0 ? GONE : VISIBLE);
            setEnabled(!bought);
        };
    }
}
