/*
 * Shows a subscription store screen with weekly, monthly and two alternative yearly plan cards,
 * and in some flavors a remove-ads offer. initViews binds every view, shows either the regular or
 * the halloween yearly card according to useHalloweenPricing, and preselects a plan from the
 * "highlight_sku" extra. It also records preferences that StoreEligibility reads. selectPlan
 * switches each card between its normal and selected variants, shows the matching plan detail
 * panel, sets the button text and stores selectedPlan. priceListener fills the price labels, keyed
 * by product id, as SKU prices arrive. StoreEligibility decides from feature flags, remote config,
 * a static session flag and a stored preference whether to show this screen at launch.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FlavorConfig;
import com.ixvonix.lib.TypefaceCache;
import com.ixvonix.lib.PrefTypeRecorder;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PromotionSession;
import com.ixvonix.lib.PurchasePlan;
import com.ixvonix.lib.RemoveAdsViewModel;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.PromotionTaskListObserver;
import com.ixvonix.lib.PromotionTermsClickListener;
import com.ixvonix.lib.PromotionPrivacyClickListener;
import com.ixvonix.lib.PromotionSubscribeClickListener;
import com.ixvonix.lib.PromotionRemoveAdsClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.norsalix.art.view.StoreBannerView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenPromotionActivity extends BaseHintStoreActivity {

    @Nullable
    @Override
    public final String getFromSource() {
        // getIntent may be null here, so null is returned in that case instead of reading the
        // "from" extra.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("from");
        }
        return null;
    }

    @Override
    public final void finish() {
        // The follow-up task list activity is started after finishing, and it receives all of this
        // screen's extras so it sees the same launch context.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            safedkContextStartActivity(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }

        // This pairs with the addObserver call in initViews, which happens only when the banner
        // view exists in the layout.
        if (null != storeBannerView) {
            getLifecycle().removeObserver(this.storeBannerView);
        }
    }

    /**
     * Static, so it lasts for the whole process. While it is true, shouldShowPromotion returns
     * false whatever the stored preference says.
     */
    public static boolean halloweenShownInSession = false;

    public static final class StoreEligibility {

        /**
         * Returns true only when all of these hold: the new-event-tab flag is off or remote config
         * enables that tab; the halloween store flag is on; the promotion has not been marked
         * shown this session; the launch-shown preference is still false; and remote config
         * enables the halloween promotion. Every other combination falls through to false.
         */
        public static boolean shouldShowPromotion(@NotNull Context context) {
            Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
            if (enableNewEventTab.booleanValue()
                    && !FirebaseRemoteConfigManager.Companion.getInstance(context).isNewEventTabEnabled()) {
                return false;
            }

            Boolean halloweenStoreEnable = FeatureFlags.halloweenStore;
            if (halloweenStoreEnable.booleanValue() && !HalloweenPromotionActivity.halloweenShownInSession) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs",
                        Context.MODE_PRIVATE);
                if (!prefs.getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false) &&
                        FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenPromotionEnabled()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "ChristmasPage";
    }

    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvTopTitleShadow;
    public AppCompatTextView tvDate;
    public View weeklyPlan;
    public View yearlyPlan;
    public View monthlyPlan;
    public View yearlyPlanHalloween;

    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;

    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;

    public View yearlyPlanHalloweenNormal;
    public View yearlyPlanHalloweenSelected;
    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceSelected;

    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;

    public PromotionRemoveAdsView removeAdView;

    public AppCompatTextView tvSubscribeBtnText;

    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;

    public View planContentWeek;
    public View planContentMonth;
    public View planContentYear;

    public PurchasePlan selectedPlan;

    /**
     * Evaluated once when the activity object is built, before initViews. It stays fixed for this
     * instance, so the card visibility, default plan and description text always agree with each
     * other.
     */
    public boolean useHalloweenPricing = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()
            || FlavorConfig.isHalloweenPricingFlavor() || FlavorConfig.isHalloweenPricingFlavorV2();

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_halloween_promotion);

        // The PromotionTaskListObserver is only attached in the task-list flavor.
        if (FlavorConfig.isTaskListFlavor()) {
            // Only in the task-list flavor, a task list observer is attached to this activity's
            // lifecycle so it stops when the screen is destroyed.
            new ViewModelProvider(this, new TaskListViewModelFactory()).get(TaskListViewModel.class).getTasks()
                    .observe(this, new PromotionTaskListObserver(this, 1));
        }

        ivCloseBtn = findViewById(R.id.iv_close_btn);
        ivCloseBtn.setOnClickListener((View v) -> {
            finish();
        });
        // The close button calls finish, so the task list follow-up and the banner observer
        // removal in finish also run on close.
        ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror);

        tvTopTitle = findViewById(R.id.tv_top_title);
        tvTopTitle.setTypeface(TypefaceCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        // post runs after initViews returns, so the measured width is that of the final title
        // text, including the halloween replacement set near the end of initViews. The horizontal
        // gradient spans exactly that width; CLAMP repeats the end colors past either edge. For
        // example, a 300 px title puts the color stops at 0, 91.5, 148.5, 201.6 and 300 px.
        tvTopTitle.post(() -> {
            TextPaint paint = tvTopTitle.getPaint();
            float textWidth = paint.measureText(tvTopTitle.getText().toString());
            int[] colors = new int[]{
                    0xFFEEF974,
                    0xFFFAEA8F,
                    0xFFFFF4FF,
                    0xFFC155FA,
                    0xFFB44CF0
            };
            LinearGradient linearGradient = new LinearGradient(0f,
                    0f,
                    textWidth,
                    0f,
                    colors,
                    new float[]{
                            0f,
                            0.305f,
                            0.495f,
                            0.672f,
                            1f
                    },
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        });
        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow);
        tvTopTitleShadow.setTypeface(TypefaceCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        tvDate = findViewById(R.id.tv_date);

        planContentWeek = findViewById(R.id.cl_plan_content_week);
        planContentMonth = findViewById(R.id.cl_plan_content_month);
        planContentYear = findViewById(R.id.cl_plan_content_year);

        // Looked up by resource name, so layouts without a "store_banner_view" leave the field
        // null. Every later use checks for null first.
        storeBannerView = findViewById(getResources().getIdentifier("store_banner_view", "id", getPackageName()));
        if (null != storeBannerView) {
            // The banner gets its own subscription to the task list. PagedTaskFilter decides which
            // tasks reach it and when.
            new ViewModelProvider(this, new TaskListViewModelFactory()).get(TaskListViewModel.class).getTasks()
                    .observe(this, new LiveDataObserverAdapter(new PagedTaskFilter(storeBannerView)));
            getLifecycle().addObserver(storeBannerView);
        }

        weeklyPlan = findViewById(R.id.layout_plan_week);
        // Each plan layout reuses the same child ids, so the lookups are scoped to that plan's
        // container. Otherwise the first match in the whole window would be returned.
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal);
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected);
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal);
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected);
        weeklyPlan.setOnClickListener((View v) -> selectPlan(PurchasePlan.WEEKLY));

        yearlyPlan = findViewById(R.id.layout_plan_year);
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal);
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected);
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal);
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected);
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected);
        yearlyPlan.setOnClickListener((_v) -> selectPlan(PurchasePlan.YEARLY_DISCOUNT));
        // Original prices are shown struck through next to the discounted price. Their text is
        // filled in later by priceListener.
        tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        yearlyPlanHalloween = findViewById(R.id.layout_plan_year_halloween);
        yearlyPlanHalloweenNormal = yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        yearlyPlanHalloweenSelected = yearlyPlanHalloween.findViewById(R.id.cl_year_selected);
        tvYearlyPlanHalloweenPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_price_normal);
        tvYearlyPlanHalloweenPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_price_selected);
        tvYearlyPlanHalloweenOriginalPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal);
        tvYearlyPlanHalloweenOriginalPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected);
        yearlyPlanHalloween.setOnClickListener((_v) -> selectPlan(PurchasePlan.YEARLY_DISCOUNT_3999));
        tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        monthlyPlan = findViewById(R.id.layout_plan_month);
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal);
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected);
        // The per-day price labels exist only in the daily-price flavor and are found by name. A
        // missing id leaves the field null, and priceListener checks for that before writing the
        // per-day text.
        if (FlavorConfig.isDailyPriceFlavor()) {
            int priceRateNormalId = getResources().getIdentifier("tv_price_days_select", "id", getPackageName());
            if (0 != priceRateNormalId) {
                this.tvMonthlyDaysSelected = (AppCompatTextView) monthlyPlan.findViewById(priceRateNormalId);
            }
            int priceRateSelectedId = getResources().getIdentifier("tv_price_days_normal", "id", getPackageName());
            if (0 != priceRateSelectedId) {
                this.tvMonthlyDaysNormal = (AppCompatTextView) monthlyPlan.findViewById(priceRateSelectedId);
            }
        }
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal);
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected);

        // The monthly original-price views may be absent from the layout, so each one is
        // null-checked here and in priceListener.
        this.tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal);
        this.tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected);

        if (null != this.tvMonthlyPlanOriginalPriceNormal) {
            this.tvMonthlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (null != this.tvMonthlyPlanOriginalPriceSelected) {
            this.tvMonthlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        monthlyPlan.setOnClickListener((_v) -> selectPlan(PurchasePlan.MONTHLY_DISCOUNT));

        // INVISIBLE rather than GONE keeps the hidden yearly card's space in the layout, so the
        // shown card sits in the same place either way.
        if (useHalloweenPricing) {
            yearlyPlan.setVisibility(View.INVISIBLE);
            yearlyPlanHalloween.setVisibility(View.VISIBLE);
        } else {
            yearlyPlan.setVisibility(View.VISIBLE);
            yearlyPlanHalloween.setVisibility(View.INVISIBLE);
        }

        // In the daily-price flavor the weekly card keeps whatever visibility the layout gives it.
        if (!FlavorConfig.isDailyPriceFlavor()) {
            weeklyPlan.setVisibility(View.VISIBLE);
        }
        monthlyPlan.setVisibility(View.VISIBLE);

        if (FlavorConfig.isRemoveAdsSaleFlavor() || FlavorConfig.isHalloweenPricingFlavor()
                || FlavorConfig.isRemoveAdsFlavor() || FlavorConfig.isHalloweenPricingFlavorV2()) {
            // removeAdView is set only in these four flavors. priceListener repeats the same
            // flavor checks before it touches this view.
            removeAdView = findViewById(getResources().getIdentifier("remove_ad", "id", getPackageName()));
            removeAdView.setOnClickListener(new PromotionRemoveAdsClickListener(this, 1));

            RemoveAdsViewModel removeAdsViewModel = new ViewModelProvider(this).get(RemoveAdsViewModel.class);
            LiveData removeAdsState = removeAdsViewModel.state;
            removeAdsState.observe(this, removeAdView.createObserver(removeAdsViewModel));
        }

        this.<ShimmerFrameLayout>findViewById(R.id.cl_subscribe_button).setOnClickListener(new PromotionSubscribeClickListener(this, 10));

        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text);
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description);
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
        // This is placeholder text until prices load. priceListener replaces it with the store
        // price for the yearly SKU that matches useHalloweenPricing.
        tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description,
                useHalloweenPricing ? "$39.99" : "$59.99"));

        this.<AppCompatTextView>findViewById(R.id.tv_terms_of_service).setOnClickListener(new PromotionTermsClickListener(this, 0));
        this.<AppCompatTextView>findViewById(R.id.tv_privacy_policy).setOnClickListener(new PromotionPrivacyClickListener(this, 0));

        // Known SKU ids preselect their plan directly and skip the session refresh. A null or
        // unknown id refreshes the promotion session and selects the yearly plan that matches the
        // current pricing. For example, "39.99usd_year" selects YEARLY_DISCOUNT_3999 and "abc"
        // selects the default yearly plan.
        String highlightItem = getIntent().getStringExtra("highlight_sku");
        if (null != highlightItem) {
            switch (highlightItem) {
                case "4.99usd_week":
                    selectPlan(PurchasePlan.WEEKLY);
                    break;
                case "5.99usd_month_discount":
                    selectPlan(PurchasePlan.MONTHLY_XMAS_DISCOUNT);
                    break;
                case "9.99usd_month_discount":
                    selectPlan(PurchasePlan.MONTHLY_DISCOUNT);
                    break;
                case "59.99usd_year_discount":
                    selectPlan(PurchasePlan.YEARLY_DISCOUNT);
                    break;
                case "39.99usd_year_xmas":
                    selectPlan(PurchasePlan.YEARLY_XMAS_DISCOUNT_3999);
                    break;
                case "9.99usd_year_discount":
                    selectPlan(PurchasePlan.YEARLY_XMAS_DISCOUNT);
                    break;
                case "39.99usd_year":
                    selectPlan(PurchasePlan.YEARLY_DISCOUNT_3999);
                    break;
                default:
                    PromotionSession.Companion.refresh();
                    selectPlan(useHalloweenPricing ? PurchasePlan.YEARLY_DISCOUNT_3999 : PurchasePlan.YEARLY_DISCOUNT);
                    break;
            }
        } else {
            PromotionSession.Companion.refresh();
            selectPlan(useHalloweenPricing ? PurchasePlan.YEARLY_DISCOUNT_3999 : PurchasePlan.YEARLY_DISCOUNT);
        }

        // Records when this store was last shown, along with a preference-type record.
        PrefUtils.putLong(System.currentTimeMillis(), this, "prefLastChristmasPromotionTimestamp");
        PrefTypeRecorder.record(this, "type_shared_preference");
        // A showing from the first-open or open-screen path stores the launch-shown key that
        // shouldShowPromotion checks, so that check stops returning true afterwards.
        if (Intrinsics.areEqual(getFromSource(), "first_open") || Intrinsics.areEqual(getFromSource(), "openscreen")) {
            PrefUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }

        if (FlavorConfig.isChristmasBannerFlavor()) {
            Calendar christmasOfferStart = Calendar.getInstance();
            // Calendar months are zero-based. Fields not passed to set, such as milliseconds, keep
            // their values from the current time.
            christmasOfferStart.set(2021, 11, 1, 0, 0, 0);

            Calendar christmasOfferEnd = Calendar.getInstance();
            christmasOfferEnd.set(2022, 0, 6, 0, 0, 0);

            Date today = new Date();
            Date endDate = christmasOfferEnd.getTime();
            Date startDate = christmasOfferStart.getTime();

            boolean inChristmas = false;
            // The comparisons are strict, so the banner switch needs the current time to be after
            // the start and before the end, not equal to either.
            if (((null == endDate || today.before(endDate)) && (null == startDate || startDate.before(today)))) {
                inChristmas = true;
            }

            // Only the close icon and the top banner image change; titles and prices are left as
            // they are.
            if (inChristmas) {
                ivCloseBtn.setImageResource(R.drawable.ic_back_premium_christmas);
                AppCompatImageView ivTopBanner = findViewById(R.id.iv_top_banner);
                ivTopBanner.setImageResource(R.drawable.img_promotion_top_banner_christmas);
            }
        }

        // Unlike useHalloweenPricing, this depends only on the date interval. The title text
        // changes in the pricing flavors only when the interval also holds.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            tvTopTitle.setText(getString(R.string.halloween_promotion_store_premium));
            tvTopTitleShadow.setText(getString(R.string.halloween_promotion_store_premium));
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Branches on the plan's ordinal, not on named constants, so reordering PurchasePlan changes
     * which branch each plan reaches. An ordinal with no case leaves every visibility unchanged
     * but is still stored in selectedPlan.
     */
    public final void selectPlan(@NotNull PurchasePlan plan) {
        int planIndex = plan.ordinal();
        switch (planIndex) {
            // Ordinal 6 highlights the monthly card. The yearly card that is shown uses its normal
            // variant, chosen by useHalloweenPricing, and the price description line is hidden.
            case 6: {
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);

                yearlyPlanNormal.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);

                yearlyPlanHalloweenNormal.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);

                monthlyPlanNormal.setVisibility(View.INVISIBLE);
                monthlyPlanSelected.setVisibility(View.VISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.GONE);

                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.VISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);

                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
            }
            break;
            case 7:
            case 8:
            case 9:
            // These ordinals all highlight the yearly card that useHalloweenPricing shows, the
            // yearly detail panel, and the price description line.
            case 4: {
                weeklyPlanNormal.setVisibility(View.VISIBLE);
                weeklyPlanSelected.setVisibility(View.INVISIBLE);

                yearlyPlanNormal.setVisibility(View.INVISIBLE);
                yearlyPlanSelected.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);

                yearlyPlanHalloweenNormal.setVisibility(View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);

                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.VISIBLE);

                planContentWeek.setVisibility(View.INVISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.VISIBLE);

                if (FlavorConfig.isDailyPriceFlavor()) {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                } else {
                    tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                }
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
            }
            break;
            // Ordinal 2 highlights the weekly card and shows the weekly detail panel.
            case 2: {
                weeklyPlanNormal.setVisibility(View.INVISIBLE);
                weeklyPlanSelected.setVisibility(View.VISIBLE);

                yearlyPlanNormal.setVisibility(useHalloweenPricing ? View.INVISIBLE : View.VISIBLE);
                yearlyPlanSelected.setVisibility(View.INVISIBLE);

                yearlyPlanHalloweenNormal.setVisibility(useHalloweenPricing ? View.VISIBLE : View.INVISIBLE);
                yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);

                monthlyPlanNormal.setVisibility(View.VISIBLE);
                monthlyPlanSelected.setVisibility(View.INVISIBLE);
                tvSubscribeBtnDescription.setVisibility(View.GONE);

                planContentWeek.setVisibility(View.VISIBLE);
                planContentMonth.setVisibility(View.INVISIBLE);
                planContentYear.setVisibility(View.INVISIBLE);

                tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
            }

        }

        // All four containers are relaid out because the normal and selected variants inside each
        // may differ in size.
        weeklyPlan.requestLayout();
        yearlyPlan.requestLayout();
        monthlyPlan.requestLayout();
        yearlyPlanHalloween.requestLayout();

        // Stored after the views are updated, so selectedPlan always names the plan whose views
        // were last shown.
        selectedPlan = plan;
    }

    public final void onIndexChanged(int index) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onBackPressed() {
        // A "disable_back" extra set to true makes the back key do nothing, so only the close
        // button can leave the screen.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    public AppCompatImageView ivCloseBtn;

    /**
     * A null intent returns without starting anything. Otherwise the intent is passed to ad-click
     * detection before the activity starts.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to the touch detector before normal dispatch, and the result of
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    public AppCompatTextView tvMonthlyDaysNormal;

    @Nullable
    public AppCompatTextView tvMonthlyDaysSelected;

    @Nullable
    public StoreBannerView storeBannerView;

    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal;

    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceSelected;

    @NotNull
    public final BaseHintStoreActivity.PriceListener priceListener = new BaseHintStoreActivity.PriceListener() {
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuPrice> pricesMap) {
            for (Map.Entry<String, SkuPrice> entrySet: pricesMap.entrySet()) {
                String key = entrySet.getKey();
                SkuPrice price = entrySet.getValue();
                switch (key) {
                    case "4.99usd_week":
                        tvWeeklyPlanPriceNormal.setText(price.getFormattedPrice());
                        tvWeeklyPlanPriceSelected.setText(price.getFormattedPrice());
                        break;
                    case "9.99usd_month_discount":
                        tvMonthlyPlanPriceNormal.setText(price.getFormattedPrice());
                        tvMonthlyPlanPriceSelected.setText(price.getFormattedPrice());
                        // Per-day rate over a 30-day month, from the price in micros. For example,
                        // 9,990,000 micros gives 9.99 / 30 = 0.333, formatted as "0.33" using the
                        // default locale's decimal separator.
                        if (null != price.getPriceAmountMicros()) {
                            // price per day of a 30 day month
                            String priceRate = String.format("%.2f", Arrays.copyOf(new Object[]{
                                    price.getPriceAmountMicros().longValue() / 1000000.0d / 30.0d
                            }, 1));
                            if (null != tvMonthlyDaysSelected) {
                                tvMonthlyDaysSelected.setText(getResources().getString(R.string.one_day,
                                        price.getCurrencySymbol() + priceRate));
                            }
                            if (null != tvMonthlyDaysNormal) {
                                tvMonthlyDaysNormal.setText(getResources().getString(R.string.one_day,
                                        price.getCurrencySymbol() + priceRate));
                            }
                        }
                        break;
                    case "6.99_remove_ads":
                        // continue skips to the next price entry. This keeps removeAdView, which
                        // is null outside these flavors, from being touched.
                        if (!FlavorConfig.isRemoveAdsFlavor() && !FlavorConfig.isRemoveAdsSaleFlavor()
                                && !FlavorConfig.isHalloweenPricingFlavor()
                                && !FlavorConfig.isHalloweenPricingFlavorV2()) {
                            continue;
                        }
                        // Inside the halloween interval this price is shown as the struck original
                        // price, and the "5.99usd_removeads" price becomes the current price.
                        // Outside the interval it is the current price.
                        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            removeAdView.setOriginalPrice(price.getFormattedPrice());
                        } else {
                            removeAdView.setPrice(price.getFormattedPrice());
                        }
                        break;
                    case "89.99usd_year": {
                        // The formatted price is followed directly by the yearly suffix string,
                        // with no separator added.
                        String priceStr = String.format("%s%s", Arrays.copyOf(new Object[]{
                                price.getFormattedPrice(), getString(R.string.yearly)
                        }, 2));
                        tvYearlyPlanOriginalPriceNormal.setText(priceStr);
                        tvYearlyPlanOriginalPriceSelected.setText(priceStr);
                        break;
                    }
                    case "59.99usd_year_discount":
                        tvYearlyPlanPriceNormal.setText(price.getFormattedPrice());
                        tvYearlyPlanPriceSelected.setText(price.getFormattedPrice());
                        if (!useHalloweenPricing) {
                            tvSubscribeBtnDescription.setText(getString(
                                    R.string.christmas_promotion_store_btn_subscribe_description,
                                    price.getFormattedPrice()));
                        }
                        break;
                    case "5.99usd_removeads":
                        // Only the remove-ads sale flavor uses this SKU. That flavor is among
                        // those in which initViews sets removeAdView.
                        if (!FlavorConfig.isRemoveAdsSaleFlavor()) {
                            continue;
                        }
                        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            removeAdView.setPrice(price.getFormattedPrice());
                        }
                        break;
                    case "39.99usd_year":
                        tvYearlyPlanHalloweenPriceNormal.setText(price.getFormattedPrice());
                        tvYearlyPlanHalloweenPriceSelected.setText(price.getFormattedPrice());
                        if (useHalloweenPricing) {
                            tvSubscribeBtnDescription.setText(getString(
                                    R.string.christmas_promotion_store_btn_subscribe_description,
                                    price.getFormattedPrice()));
                        }
                        break;
                    case "12.99usd_month": {
                        String priceStr = String.format("%s%s", Arrays.copyOf(new Object[]{
                                price.getFormattedPrice(), getString(R.string.monthly)
                        }, 2));
                        if (null != tvMonthlyPlanOriginalPriceNormal) {
                            tvMonthlyPlanOriginalPriceNormal.setText(priceStr);
                        }
                        if (null != tvMonthlyPlanOriginalPriceSelected) {
                            tvMonthlyPlanOriginalPriceSelected.setText(priceStr);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    @Nullable
    @Override
    public final BaseHintStoreActivity.PriceListener getPriceListener() {
        return this.priceListener;
    }

}
