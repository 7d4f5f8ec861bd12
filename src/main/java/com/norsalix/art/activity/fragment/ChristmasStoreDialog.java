/*
 * Shows a store dialog with three hint offers, a remove-ads button and a rewarded-video row, and
 * turns a chosen product into a billing request. onCreate builds a StoreViewModel scoped to this
 * fragment and attaches the rewarded-ad helper to the activity. onCreateView inflates the layout.
 * onViewCreated caches views, fills the three cards and wires click listeners, then fetches the
 * activity-scoped BillingViewModel and registers two observers with the activity as lifecycle
 * owner. Because those observers follow the activity rather than this dialog, onDestroy removes
 * them by hand and releases the ad helper, while onPause and onResume keep the helper's resumed
 * flag in step with the fragment.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.PurchaseRequest;
import com.ixvonix.lib.SkuPurchase;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.SkuConfig;
import com.ixvonix.lib.StoreViewModel;
import com.ixvonix.lib.StoreViewModelFactory;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.ChristmasStoreVideoClickListener;
import com.ixvonix.lib.ChristmasStoreRemoveAdsClickListener;
import com.ixvonix.lib.DialogClickDispatcher;
import com.ixvonix.lib.ChristmasStoreUnlimitedClickListener;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.RewardNotifyView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChristmasStoreDialog extends BaseDialogFragment {
    /**
     * Set to true by purchase just before handlePurchase starts the billing flow.
     */
    public boolean isPendingPurchase;
    /**
     * Activity-scoped billing model, assigned in onViewCreated only when an activity is present.
     * Every read below checks it for null and throws an uninitialized-property exception naming
     * mBillingViewModel.
     */
    public BillingViewModel billingViewModel;
    /**
     * Starts true and is set true again in onViewCreated when an activity is present.
     */
    public boolean isFragmentReady = true;
    public RewardNotifyView rewardNotifyView;
    public AppCompatImageView hintVideoIcon;
    /**
     * The three offer cards, left to right: the 12-hint card, the 50-hint card and the unlimited
     * card, going by the titles onViewCreated gives them.
     */
    public ConstraintLayout hintLeft;
    public ConstraintLayout hintMiddle;
    public ConstraintLayout hintRight;
    public ConstraintLayout removeAdsContainer;
    public AppCompatTextView removeAdsText;
    public ProgressBar progressBar;
    /**
     * One price label per card, taken from the tv_price_normal view inside that card.
     */
    public AppCompatTextView priceLeft;
    public AppCompatTextView priceMiddle;
    public AppCompatTextView priceRight;
    /**
     * Store model scoped to this fragment, built in onCreate; it stays null if no activity was
     * attached at that point.
     */
    public StoreViewModel viewModel;
    /**
     * Log tag used by handlePurchase.
     */
    public static final String TAG = ChristmasStoreDialog.class.getSimpleName();
    @NotNull
    public final RewardAdHelper adHelper = AdHelperFactory.create();
    @NotNull
    public final com.ixvonix.lib.ChristmasStorePurchaseObserver billingObserver = new com.ixvonix.lib.ChristmasStorePurchaseObserver(this, 6);
    @NotNull
    public final com.ixvonix.lib.ChristmasStoreUnlimitedObserver unlimitedObserver = new com.ixvonix.lib.ChristmasStoreUnlimitedObserver(this, 9);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without an activity, neither the view model nor the ad helper is set up; the second
        // getActivity lookup repeats the first.
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "activity.application");
        StoreViewModelFactory viewModelFactory = new StoreViewModelFactory(application);
        // Scoped to this fragment through ViewModelProvider(this), so the store model lives as
        // long as this dialog and is not shared with the activity's other fragments.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(StoreViewModel.class);
        FragmentActivity activity2 = this.getActivity();
        if (activity2 != null) {
            this.adHelper.attach(activity2, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container. When container is null it returns the inflated root.
        View view = inflater.inflate(R.layout.fragment_christmas_store, container);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setBackground(0, window, 1);
            }
        }

        return view;
    }

    /**
     * Starts billing for a product unless the user already owns that kind of product. sku is the
     * product id, and skuType is passed to launchPurchase right after it. If either field is
     * empty, nothing happens. An owned subscription or owned unlimited hints produce a toast and
     * close the dialog instead. Any other case reaches launchPurchase. Without an activity the
     * method returns at once.
     */
    public final void handlePurchase(SkuPurchase purchaseHistoryRecord) {
        LogUtils.debug(TAG, "notifySkuPurchased, purchase: " + purchaseHistoryRecord);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // TextUtils.isEmpty treats null and an empty string alike, so a record missing either
        // field is ignored with no message.
        if (!TextUtils.isEmpty(purchaseHistoryRecord.sku) && !TextUtils.isEmpty(purchaseHistoryRecord.skuType)) {
            String productId = purchaseHistoryRecord.sku;
            Intrinsics.checkNotNull(productId);
            String purchaseToken = purchaseHistoryRecord.skuType;
            Intrinsics.checkNotNull(purchaseToken);
            SkuConfig skuConfig = SkuConfig.INSTANCE;
            // Subscriptions are checked first, so a product listed both as a subscription and as
            // an unlimited-hint SKU is handled only as a subscription.
            if (SkuConfig.Companion.getSubscriptionSkus().contains(productId)) {
                BillingViewModel billing = this.billingViewModel;
                if (billing == null) {
                    // Precondition: onViewCreated must have assigned billingViewModel, otherwise
                    // this throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    // Never reached, because the call above always throws.
                    throw null;
                }
                if (billing.isSubscribed()) {
                    int defaultFlag = ToastHelper.DEFAULT_FLAG;
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_already_subscribe, 0).show();
                    // dismissAllowingStateLoss closes the dialog even after the fragment's state
                    // has been saved, a point at which plain dismiss would throw.
                    this.dismissAllowingStateLoss();
                    return;
                }
            } else if (SkuConfig.Companion.isUnlimitedHintSku(productId)) {
                BillingViewModel billing = this.billingViewModel;
                if (billing == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                if (billing.hasUnlimitedHints()) {
                    int defaultFlag = ToastHelper.DEFAULT_FLAG;
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show();
                    this.dismissAllowingStateLoss();
                    return;
                }
            }

            // Reached for products that are neither subscriptions nor unlimited-hint SKUs, and for
            // those the user does not yet own.
            BillingViewModel billing = this.billingViewModel;
            if (billing == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            BillingViewModel.launchPurchase(billing, activity, productId, purchaseToken, null, 56);
        }
    }

    /**
     * A card's purchase: remembered as pending (until billing answers) and started through
     * handlePurchase.
     */
    public final void purchase(PurchaseRequest request) {
        this.isPendingPurchase = true;
        // The third SkuPurchase field is left null; handlePurchase reads only sku and skuType.
        handlePurchase(new SkuPurchase(request.sku, request.skuType, null));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The close button's id comes from the mediation SDK's R class. The layout must contain a
        // view with that id, otherwise the next line throws.
        View closeView = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView) closeView).setOnClickListener(new com.ixvonix.lib.ChristmasStoreCloseClickListener(this, 19));
        // When the hint-store flag is on, the title text is replaced; otherwise the layout's own
        // title stays.
        if (FeatureFlags.isHintStoreEnabled()) {
            ((AppCompatTextView) view.findViewById(R.id.tv_title))
                    .setText(this.getString(R.string.promotion_store_hint_store));
        }
        View hintContainer = view.findViewById(R.id.cl_ad_unlimited_hint_container);
        Intrinsics.checkNotNullExpressionValue(hintContainer, "view.findViewById(R.id.c…unlimited_hint_container)");
        ((ConstraintLayout) hintContainer).setOnClickListener(new ChristmasStoreVideoClickListener(this, 18));
        View videoIcon = view.findViewById(R.id.iv_ad_unlimited_hint_video);
        Intrinsics.checkNotNullExpressionValue(videoIcon, "view.findViewById(R.id.iv_ad_unlimited_hint_video)");
        this.hintVideoIcon = (AppCompatImageView) videoIcon;
        View progress = view.findViewById(R.id.pb_progress_bar);
        Intrinsics.checkNotNullExpressionValue(progress, "view.findViewById(R.id.pb_progress_bar)");
        this.progressBar = (ProgressBar) progress;
        View rewardNotify = view.findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(rewardNotify, "view.findViewById(R.id.reward_notify)");
        this.rewardNotifyView = (RewardNotifyView) rewardNotify;
        View hint1 = view.findViewById(R.id.hint1);
        Intrinsics.checkNotNullExpressionValue(hint1, "view.findViewById(R.id.hint1)");
        this.hintLeft = (ConstraintLayout) hint1;
        View hint2 = view.findViewById(R.id.hint2);
        Intrinsics.checkNotNullExpressionValue(hint2, "view.findViewById(R.id.hint2)");
        this.hintMiddle = (ConstraintLayout) hint2;
        View hint3 = view.findViewById(R.id.hint3);
        Intrinsics.checkNotNullExpressionValue(hint3, "view.findViewById(R.id.hint3)");
        this.hintRight = (ConstraintLayout) hint3;

        // All three cards share the same inner ids (cl_normal, tv_price_normal, tv_title_normal),
        // so each lookup is made inside a specific card to reach that card's own copy.
        View left = this.hintLeft;
        if (left == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintLeft");
            throw null;
        }
        ((AppCompatImageView) left.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_1);
        View middle = this.hintMiddle;
        if (middle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintMiddle");
            throw null;
        }
        ((AppCompatImageView) middle.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_2);
        View right = this.hintRight;
        if (right == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRight");
            throw null;
        }
        ((AppCompatImageView) right.findViewById(R.id.cl_normal)).setBackgroundResource(R.drawable.img_premium_3);

        left = this.hintLeft;
        if (left == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintLeft");
            throw null;
        }
        View price = left.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(price, "hintLeft.findViewById(R.id.tv_price_normal)");
        this.priceLeft = (AppCompatTextView) price;
        middle = this.hintMiddle;
        if (middle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintMiddle");
            throw null;
        }
        price = middle.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(price, "hintMiddle.findViewById(R.id.tv_price_normal)");
        this.priceMiddle = (AppCompatTextView) price;
        right = this.hintRight;
        if (right == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRight");
            throw null;
        }
        price = right.findViewById(R.id.tv_price_normal);
        Intrinsics.checkNotNullExpressionValue(price, "hintRight.findViewById(R.id.tv_price_normal)");
        this.priceRight = (AppCompatTextView) price;

        // add_n is a format string: it is filled with 12 for the left card and 50 for the middle
        // card, while the right card gets the fixed unlimited title.
        left = this.hintLeft;
        if (left == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintLeft");
            throw null;
        }
        ((AppCompatTextView) left.findViewById(R.id.tv_title_normal))
                .setText(this.getString(R.string.add_n, Integer.valueOf(12)));
        middle = this.hintMiddle;
        if (middle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintMiddle");
            throw null;
        }
        ((AppCompatTextView) middle.findViewById(R.id.tv_title_normal))
                .setText(this.getString(R.string.add_n, Integer.valueOf(50)));
        right = this.hintRight;
        if (right == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRight");
            throw null;
        }
        ((AppCompatTextView) right.findViewById(R.id.tv_title_normal))
                .setText(this.getResources().getString(R.string.christmas_promotion_store_btn_hint_title_unlimited));

        left = this.hintLeft;
        if (left == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintLeft");
            throw null;
        }
        left.setOnClickListener(new ClickDispatchListener(this, 17));
        middle = this.hintMiddle;
        if (middle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintMiddle");
            throw null;
        }
        middle.setOnClickListener(new DialogClickDispatcher(this, 22));
        right = this.hintRight;
        if (right == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintRight");
            throw null;
        }
        right.setOnClickListener(new ChristmasStoreUnlimitedClickListener(this, 28));

        View removeAds = view.findViewById(R.id.cl_remove_ads_btn_container);
        Intrinsics.checkNotNullExpressionValue(removeAds, "view.findViewById(R.id.c…remove_ads_btn_container)");
        // The assignment inside the expression stores the container and searches it for
        // tv_remove_ads in one step. A null container later reports the name tvRemoveAds.
        View removeAdsTv = (this.removeAdsContainer = (ConstraintLayout) removeAds).findViewById(R.id.tv_remove_ads);
        Intrinsics.checkNotNullExpressionValue(removeAdsTv, "tvRemoveAds.findViewById(R.id.tv_remove_ads)");
        this.removeAdsText = (AppCompatTextView) removeAdsTv;
        View container = this.removeAdsContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRemoveAds");
            throw null;
        }
        container.setOnClickListener(new ChristmasStoreRemoveAdsClickListener(this, 27));

        // Without an activity this block is skipped and billingViewModel stays null.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.isFragmentReady = true;
            (this.billingViewModel = new ViewModelProvider(activity).get(BillingViewModel.class))
                    .purchaseResult.observe(activity, this.billingObserver);
            BillingViewModel billing = this.billingViewModel;
            if (billing == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
            // hintStatus is reached through the billing model's hintRepository and is observed in
            // the same way as purchaseResult.
            billing.hintRepository.hintStatus.observe(activity, this.unlimitedObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingViewModel billing = this.billingViewModel;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billing.purchaseResult.removeObserver(this.billingObserver);
        BillingViewModel billing2 = this.billingViewModel;
        if (billing2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billing2.hintRepository.hintStatus.removeObserver(this.unlimitedObserver);
        this.adHelper.release();
    }

    @Override
    public void onPause() {
        // Marks the ad helper as not resumed while the dialog is paused.
        super.onPause();
        this.adHelper.isResumed = false;
    }

    @Override
    public void onResume() {
        // Sets the ad helper's resumed flag back to true.
        super.onResume();
        this.adHelper.isResumed = true;
    }
}
