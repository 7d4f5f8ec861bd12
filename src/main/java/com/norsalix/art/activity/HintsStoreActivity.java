/*
 * Store screen for buying hint packs, a weekly subscription and ad removal, built on
 * BaseHintStoreActivity. initViews inflates the layout, keeps the price labels and the loading
 * overlay, and binds each product container to its product id and type through bindPurchaseView.
 * The listener from getPriceListener writes loaded prices into those labels by product id, so the
 * ids in its switch must match the ones passed to bindPurchaseView. showLoading and hideLoading
 * toggle the overlay together with PurchaseProgressHelper, and showHintAnimation plays the reward
 * notice with rewardCallback.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.lib.BlockTouchListener;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PrivacyPolicyClickListener;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.PurchaseProgressHelper;
import com.ixvonix.lib.RewardNotifyCallback;
import com.ixvonix.lib.StoreCloseListener;
import com.ixvonix.lib.TermsClickListener;
import com.ixvonix.lib.TypefaceCache;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HintsStoreActivity extends BaseHintStoreActivity {
    public static final int defaultHints = 0;
    /**
     * Loading overlay, set through setLoadView in initViews. showLoading and hideLoading read it
     * and throw if it is still unset.
     */
    public View loadView;
    /**
     * Price labels, assigned in initViews and written by PriceUpdateListener.
     */
    public TextView mHintsPlan12Price, mHintsPlan50Price, mHintsPlanUnlimitedPrice, mRemoveAdPrice, tvWeeklyPlanPrice;
    public RewardNotifyView rewardNotifyView;

    @NotNull
    public final BaseHintStoreActivity.PriceListener priceListener = new PriceUpdateListener();

    @NotNull
    public PurchaseProgressHelper purchaseHelper = new PurchaseProgressHelper();

    @NotNull
    public final RewardNotifyCallback rewardCallback = new RewardNotifyCallback(this, 1);

    // Shows the loaded product prices on the matching plan views.
    public final class PriceUpdateListener extends BaseHintStoreActivity.PriceListener {
        public PriceUpdateListener() {
        }

        /**
         * For each loaded price, picks the label by product id, and ids outside the five listed
         * are skipped. Only the weekly price goes through the price_per_week string, with the
         * price text as its argument; the others show the price text as is. initViews must have
         * found the labels first, or the null check throws.
         */
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuPrice> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            HintsStoreActivity activity = HintsStoreActivity.this;
            for (Map.Entry<String, SkuPrice> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuPrice value = entry.getValue();
                switch (key) {
                    case "4.99usd_week":
                        TextView textView = activity.tvWeeklyPlanPrice;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvWeeklyPlanPrice");
                            throw null;
                        }
                        textView.setText(activity.getString(R.string.price_per_week, value.getPriceText()));
                        break;
                    case "6.99_remove_ads":
                        TextView textView2 = activity.mRemoveAdPrice;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdPrice");
                            throw null;
                        }
                        textView2.setText(value.getPriceText());
                        break;
                    case "9.99usd_unlimitedhints":
                        TextView textView3 = activity.mHintsPlanUnlimitedPrice;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlanUnlimitedPrice");
                            throw null;
                        }
                        textView3.setText(value.getPriceText());
                        break;
                    case "5.99usd_50hints":
                        TextView textView4 = activity.mHintsPlan50Price;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan50Price");
                            throw null;
                        }
                        textView4.setText(value.getPriceText());
                        break;
                    case "1.99usd_12hints":
                        TextView textView5 = activity.mHintsPlan12Price;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHintsPlan12Price");
                            throw null;
                        }
                        textView5.setText(value.getPriceText());
                        break;
                }
            }
        }
    }

    @Override
    public final void hideLoading() {
        View view = this.loadView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        // 8 is View.GONE, which hides the overlay and frees its space; the helper is stopped
        // afterward.
        view.setVisibility(8);
        this.purchaseHelper.stop();
    }

    @Override
    @Nullable
    public final BaseHintStoreActivity.PriceListener getPriceListener() {
        // Returns the same listener instance on every call.
        return this.priceListener;
    }

    @Override
    @Nullable
    public final String getScreenName() {
        // Always returns a fixed name, never null despite the annotation.
        return "HintsStoreActivity";
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "HintStore";
    }

    @Override
    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    public final void initViews() {
        setContentView(R.layout.activity_hints_store);
        // The close image may be absent, so it is null-checked below instead of asserted like the
        // other views.
        ImageView imageView = (ImageView) findViewById(com.smaato.sdk.R.id.close);
        View viewFindViewById = findViewById(R.id.hint_unlimited);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.hint_unlimited)");
        View viewFindViewById2 = findViewById(R.id.hint_12);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.hint_12)");
        View viewFindViewById3 = findViewById(R.id.hint_50);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.hint_50)");
        View viewFindViewById4 = findViewById(R.id.ad_hint);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.ad_hint)");
        View viewFindViewById5 = findViewById(R.id.week);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.week)");
        View viewFindViewById6 = findViewById(R.id.cl_remove_ad_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(R.id.cl_remove_ad_container)");
        View viewFindViewById7 = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(R.id.loading)");
        // Must come before the loadView read just below, which throws if the field is unset.
        setLoadView(viewFindViewById7);
        View view = this.loadView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        // The overlay gets its own touch listener here, before any loading starts.
        view.setOnTouchListener(new BlockTouchListener(1));
        View viewFindViewById8 = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(R.id.reward_notify)");
        this.rewardNotifyView = (RewardNotifyView) viewFindViewById8;
        // Each price label is looked up inside its product container, not the whole layout, so it
        // must be a child of that container.
        View viewFindViewById9 = viewFindViewById5.findViewById(R.id.week_price);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "subscribe_weekly.findViewById(R.id.week_price)");
        this.tvWeeklyPlanPrice = (TextView) viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.tv_remove_ad_price);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(R.id.tv_remove_ad_price)");
        this.mRemoveAdPrice = (TextView) viewFindViewById10;
        View viewFindViewById11 = viewFindViewById2.findViewById(R.id.hint_12_price);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "hint_12.findViewById(R.id.hint_12_price)");
        this.mHintsPlan12Price = (TextView) viewFindViewById11;
        View viewFindViewById12 = viewFindViewById3.findViewById(R.id.hint_50_price);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "hint_50.findViewById(R.id.hint_50_price)");
        this.mHintsPlan50Price = (TextView) viewFindViewById12;
        View viewFindViewById13 = viewFindViewById.findViewById(R.id.hint_unlimited_price);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "hint_unlimited.findViewB….id.hint_unlimited_price)");
        this.mHintsPlanUnlimitedPrice = (TextView) viewFindViewById13;
        ((TextView) findViewById(sg.bigo.ads.R.id.title)).setTypeface(TypefaceCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        if (imageView != null) {
            imageView.setOnClickListener(new StoreCloseListener(this, 12));
        }
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this, 9));
        findViewById(R.id.tv_terms_of_service).setOnClickListener(new TermsClickListener(this, 9));
        // The subscription product uses type "subs" and the one-time products use "inapp". The
        // ad_hint container is bound with no product id or type.
        bindPurchaseView(viewFindViewById5, "4.99usd_week", "subs", null);
        bindPurchaseView(viewFindViewById6, "6.99_remove_ads", "inapp", null);
        bindPurchaseView(viewFindViewById, "9.99usd_unlimitedhints", "inapp", null);
        bindPurchaseView(viewFindViewById3, "5.99usd_50hints", "inapp", null);
        bindPurchaseView(viewFindViewById2, "1.99usd_12hints", "inapp", null);
        bindPurchaseView(viewFindViewById4, null, null, null);
    }

    @Override
    public final void showLoading() {
        View view = this.loadView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadView");
            throw null;
        }
        // 0 is View.VISIBLE. The helper is attached to this activity before start is called.
        view.setVisibility(0);
        this.purchaseHelper.attach(this);
        this.purchaseHelper.start(this);
    }

    @Override
    public final void onBackPressed() {
        // Back runs onCloseStore and then finish, in that order, in place of the default back
        // handling.
        onCloseStore();
        finish();
    }

    public final void setLoadView(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.loadView = view;
    }

    @Override
    public final void showHintAnimation(int hints) {
        // Forces the notice visible and fully opaque, whatever state it was left in. It then sets
        // the count before playNotify, so the animation plays with the new number of hints.
        RewardNotifyView rewardNotifyView = this.rewardNotifyView;
        if (rewardNotifyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        rewardNotifyView.setVisibility(0);
        RewardNotifyView rewardNotifyView2 = this.rewardNotifyView;
        if (rewardNotifyView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        rewardNotifyView2.setAlpha(1.0f);
        RewardNotifyView rewardNotifyView3 = this.rewardNotifyView;
        if (rewardNotifyView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        rewardNotifyView3.setNotifyCount(hints);
        RewardNotifyView rewardNotifyView4 = this.rewardNotifyView;
        if (rewardNotifyView4 != null) {
            rewardNotifyView4.playNotify(this.rewardCallback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and that dispatch's
        // result is returned.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
