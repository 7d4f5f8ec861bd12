/*
 * Builds and runs a promotional store screen that sells weekly, monthly and yearly subscriptions
 * plus hint packs and ad removal, switching to a seasonal yearly offer when the Halloween purchase
 * window is open. The base store activity drives the flow: it calls initViews, asks for the price
 * listener, and calls the loading and hint-animation hooks. initViews wires every view, fixes
 * which yearly plan layout is shown and preselects a yearly plan through updatePlanVisibility.
 * That call must run before any click, because it sets the plan that the subscribe button buys. As
 * prices arrive, the listener writes each product's formatted price into the matching views.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.TypefaceCache
import com.ixvonix.lib.GalleryAdapter
import com.ixvonix.lib.GallerySettings
import com.ixvonix.lib.GalleryViewModel
import com.ixvonix.lib.GalleryViewModelFactory
import com.ixvonix.lib.HintProducts
import com.ixvonix.lib.LoadingController
import com.ixvonix.lib.PagedListUtils
import com.ixvonix.lib.PreferenceStore
import com.ixvonix.lib.ProductDetailsInfo
import com.ixvonix.lib.RemoveAdsViewModel
import com.ixvonix.lib.SubscriptionPlan
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Fills in the hooks of BaseHintStoreActivity: the layout in initViews, price handling through
 * getPriceListener, the loading overlay, and the hint reward animation.
 */
class HalloweenPromotionStoreActivity : BaseHintStoreActivity() {

    /**
     * Resolved once, on first use, from two remote flags: the day-price flag chooses between the
     * two price labels and the year label, and when that flag is off a fixed description is used.
     * Every format call later takes one price argument in this string.
     */
    private val subscribeLabelRes = lazy {
        when {
            AppConfig.dayPriceEnabled.value -> {
                if (AppConfig.useYearSubscribeLabel.value) R.string.store_year_subscribe
                else R.string.dialog_promotion_subscribe_price
            }
            else -> R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    private lateinit var loadView: View
    /**
     * startLoading attaches and starts it, and hideLoading stops it, so those two calls bracket
     * each loading phase.
     */
    private var dataLoader = LoadingController()
    private lateinit var ivCloseBtn: AppCompatImageView
    private var tvTopTitleShadow: AppCompatTextView? = null
    private lateinit var tvTopTitle: AppCompatTextView
    private var tvDate: AppCompatTextView? = null
    private var layoutPlanWeek: View? = null
    private var layoutPlanYear: View? = null
    private var layoutPlanYearHalloween: View? = null
    private var weekNormal: View? = null
    private var weekSelected: View? = null
    private var weekPriceNormal: AppCompatTextView? = null
    private var weekPriceSelected: AppCompatTextView? = null
    private var yearNormal: View? = null
    private var yearSelected: View? = null
    private var yearPriceNormal: AppCompatTextView? = null
    private var yearPriceSelected: AppCompatTextView? = null
    private var yearOriginalPriceNormal: AppCompatTextView? = null
    private var yearOriginalPriceSelected: AppCompatTextView? = null
    private var halloweenYearNormal: View? = null
    private var halloweenYearSelected: View? = null
    private var halloweenPriceNormal: AppCompatTextView? = null
    private var halloweenPriceSelected: AppCompatTextView? = null
    private var halloweenOriginalPriceNormal: AppCompatTextView? = null
    private var halloweenOriginalPriceSelected: AppCompatTextView? = null
    private lateinit var monthlyPlan: View
    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View
    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    private var monthlyOriginalPriceNormal: AppCompatTextView? = null
    private var monthlyOriginalPriceSelected: AppCompatTextView? = null
    private var monthlyDayPriceNormal: AppCompatTextView? = null
    private var monthlyDayPriceSelected: AppCompatTextView? = null
    private var yearDayPriceNormal: AppCompatTextView? = null
    private var yearDayPriceSelected: AppCompatTextView? = null
    private lateinit var subscribeBtn: ShimmerFrameLayout
    private var subscribeButtonText: AppCompatTextView? = null
    private var weekPlanContent: View? = null
    private var monthPlanContent: View? = null
    private var yearPlanContent: View? = null
    private var subscribeDescription: AppCompatTextView? = null
    private var subscribeRenewalDescription: AppCompatTextView? = null
    /**
     * Set only for the remove-ads flavor outside the test store; in every other case it stays null
     * and all writes to it are skipped.
     */
    private var removeAdsView: PromotionRemoveAdsView? = null

    private var hintPlan12: HalloweenPromotionStoreHintsPlanView? = null
    private lateinit var mHintsPlan50: HalloweenPromotionStoreHintsPlanView
    private lateinit var mHintsPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    private var unlimitedSaleIcon: AppCompatImageView? = null
    private var unlimitedOriginalPrice: AppCompatTextView? = null
    private var adHintPlan: HalloweenPromotionStoreHintsPlanView? = null

    private var hintPlan12Action: AppCompatTextView? = null
    private lateinit var mHintsPlan50Price: AppCompatTextView
    private lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    private var removeAdsHintPlan: HalloweenPromotionStoreHintsPlanView? = null
    private var removeAdsAction: AppCompatTextView? = null

    private lateinit var hintImage: ImageView
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var tvHintCount: AppCompatTextView

    /**
     * Holds the plan the subscribe button purchases. It is lateinit, so it must be set through
     * updatePlanVisibility before the button is clicked; initViews does this at the end of its
     * setup.
     */
    private lateinit var currentPlan: SubscriptionPlan

    /**
     * Evaluated once, when the activity object is created, so layout and plan choices stay
     * consistent even if the window closes while the screen is open. Some later checks call the
     * interval function again instead of reading this field.
     */
    private var inHalloweenInterval = HalloweenActivityInterval.isInHalloweenIAPInterval()

    /**
     * Maps each product ID in the loaded price map to the views that show its price. IDs not
     * listed here are ignored, and a missing view is skipped through its nullable reference.
     */
    private val priceListener = object : BaseHintStoreActivity.PriceListener() {
        override fun onPricesLoaded(map: HashMap<String, ProductDetailsInfo>) {
            // Entries come from a HashMap, so their order is not fixed. In the test store the
            // weekly base and weekly discount entries both write the weekly price views, and
            // whichever comes last wins.
            map.entries.forEach {
                it.apply {
                    when (key) {
                        "4.99usd_week" -> {
                            weekPriceNormal?.text = value.price
                            weekPriceSelected?.text = value.price
                        }
                        "4.99usd_week_discount" -> {
                            // Only the test store shows the computed weekly discount price; other
                            // stores keep the base weekly price from the entry above.
                            if (isTestStore) {
                                // Micros are divided by a million in whole Long units before the
                                // conversion to float. For example, 5,000,000 micros gives 5.0,
                                // and a null amount gives 0.
                                var price = value.priceAmountMicros?.let { micros ->
                                    (micros / 1000000L).toFloat()
                                } ?: 0f
                                // Amounts of 0.1 or less are left as they are. Larger ones are cut
                                // down to two decimals through a round trip to an Int, so 2.5
                                // stays 2.5.
                                if (price > 0.1) {
                                    price = (price * 100).toInt() / 100f
                                }
                                val formatPrice = buildPriceText(this@HalloweenPromotionStoreActivity,
                                    value.priceCurrencyCode ?: "", price)
                                weekPriceNormal?.text = formatPrice
                                weekPriceSelected?.text = formatPrice
                            }
                        }
                        "9.99usd_month_discount" -> {
                            if (isTestStore) {
                                // With the full-price flag, the whole monthly amount is shown.
                                // Without it, the month is shown as a weekly rate: 10,000,000
                                // micros gives 10 / 4 = 2.5, and buildPriceText then adds the
                                // weekly suffix.
                                val price = if (AppConfig.showFullPlanPrice.value) {
                                    value.priceAmountMicros?.let { micros -> micros.toFloat() / 1000000f } ?: 0f
                                } else {
                                    value.priceAmountMicros?.let { micros -> (micros / 1000000L) / 4f } ?: 0f
                                }
                                val originPrice = if (price > 0.1) {
                                    (price * 100).toInt() / 100f
                                } else {
                                    price
                                }
                                val formatPrice =
                                    buildPriceText(this@HalloweenPromotionStoreActivity,
                                        value.priceCurrencyCode ?: "", originPrice)
                                tvMonthlyPlanPriceNormal.text = formatPrice
                                tvMonthlyPlanPriceSelected.text = formatPrice

                                // The per-day line is shown only when an amount exists; otherwise
                                // both day views are hidden so no stale or empty value remains
                                // visible.
                                if (value.priceAmountMicros != null) {
                                    monthlyDayPriceNormal?.visibility = View.VISIBLE
                                    monthlyDayPriceSelected?.visibility = View.VISIBLE
                                    val dayPrice: String =
                                        String.format("%.2f", value.priceAmountMicros!! / 1000000L / 30.0)
                                    monthlyDayPriceNormal?.text =
                                        resources.getString(R.string.one_day,
                                            value.priceCurrencyCode + dayPrice)
                                    monthlyDayPriceSelected?.text =
                                        resources.getString(R.string.one_day,
                                            value.priceCurrencyCode + dayPrice)
                                } else {
                                    monthlyDayPriceNormal?.visibility = View.GONE
                                    monthlyDayPriceSelected?.visibility = View.GONE
                                }
                            } else {
                                tvMonthlyPlanPriceNormal.text = value.price
                                tvMonthlyPlanPriceSelected.text = value.price
                            }
                        }
                        "89.99usd_year" -> {
                            // The full yearly price plus the yearly suffix goes into both yearly
                            // layouts' struck-through original-price views, so it acts as the
                            // reference price for both the regular and the seasonal yearly offer.
                            val price = String.format("%s%s", value.price,
                                getString(R.string.yearly))
                            yearOriginalPriceNormal?.text = price
                            yearOriginalPriceSelected?.text = price
                            halloweenOriginalPriceNormal?.text = price
                            halloweenOriginalPriceSelected?.text = price
                        }
                        "12.99usd_month" -> {
                            // Shown struck through above the discounted monthly plan as its
                            // reference price.
                            val price = String.format("%s%s", value.price,
                                getString(R.string.monthly))
                            monthlyOriginalPriceNormal?.text = price
                            monthlyOriginalPriceSelected?.text = price
                        }
                        "59.99usd_year_discount" -> {
                            if (isTestStore) {
                                val bigIntPrice = value.priceAmountMicros
                                // The same as the monthly case, but the weekly rate divides the
                                // whole units by 52. For example, 52,000,000 micros gives 1.0 per
                                // week.
                                val price = if (AppConfig.showFullPlanPrice.value) {
                                    bigIntPrice?.let { micros -> micros.toFloat() / 1000000f } ?: 0f
                                } else {
                                    bigIntPrice?.let { micros -> (micros / 1000000L) / 52f } ?: 0f
                                }
                                val originPrice = if (price > 0.1) {
                                    (price * 100).toInt() / 100f
                                } else {
                                    price
                                }
                                val formatPrice =
                                    buildPriceText(this@HalloweenPromotionStoreActivity,
                                        value.priceCurrencyCode ?: "", originPrice)
                                yearPriceNormal?.text = formatPrice
                                yearPriceSelected?.text = formatPrice

                                // Built from the currency code, the whole-unit amount and the
                                // yearly suffix. For example, "USD" with 60,000,000 micros gives
                                // "USD60" followed by the yearly text. It replaces the placeholder
                                // description that initViews set.
                                val yearPlanContentString = String.format("%s%s%s",
                                    value.priceCurrencyCode,
                                    bigIntPrice?.let { micros -> micros / 1000000L },
                                    getString(R.string.yearly))
                                subscribeDescription?.text =
                                    getString(getSubscribeLabelRes(), yearPlanContentString)

                                if (value.priceAmountMicros != null) {
                                    yearDayPriceNormal?.visibility = View.VISIBLE
                                    yearDayPriceSelected?.visibility = View.VISIBLE
                                    // The same per-day calculation as the monthly plan, spread
                                    // over 365 days.
                                    val dayPrice: String =
                                        String.format("%.2f", value.priceAmountMicros!! / 1000000L / 365.0)
                                    yearDayPriceNormal?.text =
                                        resources.getString(R.string.one_day,
                                            value.priceCurrencyCode + dayPrice)
                                    yearDayPriceSelected?.text =
                                        resources.getString(R.string.one_day,
                                            value.priceCurrencyCode + dayPrice)
                                } else {
                                    yearDayPriceNormal?.visibility = View.GONE
                                    yearDayPriceSelected?.visibility = View.GONE
                                }
                            } else {
                                // Outside the test store, the description uses this price only
                                // when the seasonal plan is not on offer. During the window, the
                                // seasonal yearly key owns the description.
                                yearPriceNormal?.text = value.price
                                yearPriceSelected?.text = value.price
                                if (!inHalloweenInterval) {
                                    subscribeDescription?.text = getString(
                                        getSubscribeLabelRes(), value.price)
                                }
                            }
                        }
                        "39.99usd_year_xmas" -> {
                            // The seasonal yearly plan's own price. It also replaces the
                            // description during the window, matching the plan that initViews
                            // preselects.
                            halloweenPriceNormal?.text = value.price
                            halloweenPriceSelected?.text = value.price
                            if (inHalloweenInterval) {
                                subscribeDescription?.text = getString(
                                    getSubscribeLabelRes(), value.price)
                            }
                        }
                        "9.99usd_unlimitedhints" -> {
                            // Several unlimited-hint IDs can appear in the map. Only the one that
                            // HintProducts reports as current is applied, so prices for other
                            // variants are dropped.
                            if (key == HintProducts.unlimitedHintsSku()) {
                                mHintsPlanUnlimitedPrice.text = value.price
                            }
                        }
                        "4.99usd_unlimitedhint",
                        "6.99usd_unlimitedhints_xmas", "3.99usd_unlimitedhints" -> {
                            if (key == HintProducts.unlimitedHintsSku()) {
                                mHintsPlanUnlimitedPrice.text = value.price
                                // For USD, the original price is a fixed string resource. For any
                                // other currency it is estimated as a multiplier per product ID
                                // times the whole units of the real price.
                                val originalPrice = if (value.priceCurrencyCode == "USD") {
                                    getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                } else {
                                    val prePrice: Float = when (key) {
                                        "4.99usd_unlimitedhint" -> 1.0f
                                        "9.99usd_unlimitedhints" -> 3.0f
                                        "6.99usd_unlimitedhints_xmas" -> 4.29f
                                        "3.99usd_unlimitedhints" -> 3.0f
                                        else -> 1.0f
                                    }
                                    // Example: "3.99usd_unlimitedhints" at 4,000,000 micros gives
                                    // 3.0 × 4 = 12.0, which formatPrice turns into text with the
                                    // currency code. A null amount gives 0.
                                    val amount =
                                        prePrice * (value.priceAmountMicros?.let { micros -> micros / 1000000L }
                                            ?: 0L)
                                    BaseHintStoreActivity.formatPrice(value.priceCurrencyCode, amount)

                                }
                                unlimitedOriginalPrice?.text = originalPrice
                                // If formatPrice returns empty text, the USD resource is shown
                                // instead, so the struck-through line is never blank.
                                if (TextUtils.isEmpty(originalPrice)) {
                                    unlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                }
                            }
                        }
                        "1.99usd_12hints" -> {
                            hintPlan12Action?.text = value.price
                        }
                        "5.99usd_50hints" -> {
                            mHintsPlan50Price.text = value.price
                        }
                        "6.99_remove_ads" -> {
                            // The test store shows this price on the remove-ads hint tile. The
                            // remove-ads flavor shows it on the banner view instead: as the
                            // struck-through original price during the window, otherwise as the
                            // price to pay.
                            if (isTestStore) {
                                removeAdsAction?.text = value.price
                            } else if (AppConfig.isRemoveAdsFlavor()) {
                                if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                    removeAdsView?.setOriginalPrice(value.price)
                                } else {
                                    removeAdsView?.setPrice(value.price)
                                }
                            }
                        }
                        "5.99usd_removeads" -> {
                            // During the window, this product's price is the one on the remove-ads
                            // banner, next to the original price that the other remove-ads ID set.
                            if (AppConfig.isRemoveAdsFlavor() && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                removeAdsView?.setPrice(value.price)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * Appends the amount directly after its first argument, which the listener fills with a
         * currency code or an empty string. The weekly suffix is added only when the full-price
         * flag is off, so "USD" with 2.5 becomes "USD2.5" followed by the weekly text.
         */
        fun buildPriceText(ctx: HalloweenPromotionStoreActivity, price: String,
                           amount: Float): String {
            return if (AppConfig.showFullPlanPrice.value) {
                "$price${amount}"
            } else {
                "$price${amount}${ctx.getString(R.string.weekly)}"
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // The test store has its own layout. Views looked up by name further down exist only in
        // some layouts, which is why many fields are nullable.
        setContentView(if (isTestStore) R.layout.activity_halloween_promotion_store_test else R.layout.activity_halloween_promotion_store)

        ivCloseBtn = findViewById<AppCompatImageView>(R.id.iv_close_btn).apply {
            // The close button goes through onBackPressed, so closing always reports onStoreClose
            // before finishing.
            setOnClickListener { onBackPressed() }
        }
        // The banner is found through a runtime identifier lookup by name, so this code compiles
        // against layouts that lack it. The safe calls then skip the click and the observer when
        // it is missing.
        if (AppConfig.isRemoveAdsFlavor() && !isTestStore) {
            removeAdsView =
                findViewById<PromotionRemoveAdsView>(resources.getIdentifier("remove_ad", "id",
                    packageName))?.apply {
                    setOnClickListener {
                        purchaseRemoveAds()
                    }
                }
            // The banner view builds its own observer from the view model, and the activity is
            // passed as lifecycle owner, so updates stop when the screen is destroyed.
            ViewModelProvider(this).get(RemoveAdsViewModel::class.java).let { viewModel ->
                removeAdsView?.let { view ->
                    viewModel.state.observe(this, view.createObserver(viewModel))
                }
            }
        }

        if (isTestStore) {
            findViewById<TextView>(
                resources.getIdentifier("tv_unlock_and_unlimited_hints_description",
                    "id",
                    packageName))?.apply {
                // The color literal inside the HTML resource is replaced with a color taken from
                // another string resource before parsing, in legacy mode.
                text = HtmlCompat.fromHtml(resources.getString(
                    R.string.unlock_pics_and_unlimited_hints_description,
                ).replace("#F85D74",
                    getString(R.string.promotion_unlock_desc_value_color)), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            val autoScrollRecyclerView =
                findViewById<AutoScrollRecyclerView>(resources.getIdentifier("rv_auto_scroll",
                    "id",
                    packageName))
            // One adapter feeds both the auto-scroll strip and the gallery grid. Each data change
            // restarts the strip's auto-scroll through AutoScrollCallback.
            val adapter = GalleryAdapter(this).apply { onDataChangedListener = AutoScrollCallback(autoScrollRecyclerView) }
            autoScrollRecyclerView.adapter = adapter

            val galleryView =
                findViewById<GalleryRecyclerView>(resources.getIdentifier("rv_gallery", "id",
                    packageName))
            galleryView?.let { view ->
                view.addItemDecoration(GalleryRecyclerView.SpacingDecoration().apply {
                    // A negative spacing converted from 44.5 dp is given to the decoration, with
                    // no offset.
                    spacing = -DisplayUtils.dp(44.5f).toInt()
                    offset = 0
                })
                view.adapter = adapter
            }
            // An override key from GallerySettings wins. Otherwise the first flavor check that
            // matches picks a fixed key, and with no match the key is empty. The key and the
            // "store" tag go to the view-model factory.
            val taskType = GallerySettings.overrideKey ?: when {
                AppConfig.isAlphaFlavor() -> "KPfOWLlVH2"
                AppConfig.isBetaFlavor() -> "PH4sBenYH3"
                AppConfig.isPlainTitleFlavor() -> "uZN6LTvkbP"
                AppConfig.isRemoveAdsFlavor() -> "MJiCFULJO8"
                AppConfig.isGammaFlavor() -> "DVT239SymF"
                AppConfig.isDeltaFlavor() -> "D7lLHJwiDN"
                AppConfig.isEpsilonFlavor() -> "jqYorpSRzk"
                AppConfig.isPulseButtonFlavor() -> "8iUa7Df31O"
                AppConfig.isWhiteTitleFlavor() -> "ca2LfDZFtY"
                AppConfig.isZetaFlavor() -> "-XNrPSpKeu"
                AppConfig.isEtaFlavor() -> "ULypFlA-Zr"
                AppConfig.isThetaFlavor() -> "0zBHo6DD7G"
                AppConfig.isIotaFlavor() -> "RZ9-ogT8GB"
                AppConfig.isKappaFlavor() -> "z8Z31hKTcV"
                AppConfig.isLambdaFlavor() -> "r-UI1Oew7f"
                AppConfig.isMuFlavor() -> "TWB7b08sbn"
                AppConfig.isNuFlavor() -> "F-bie3BHQz"
                else -> ""
            }
            ViewModelProvider(this,
                GalleryViewModelFactory(this.application, taskType, "store"))[GalleryViewModel::class.java].loadGallery().observe(this,
                Observer { resource ->
                    // only the first load status carries a finished page list
                    if (resource.status.ordinal == 0) {
                        // The data is cast to a nullable paged list, so a null page is skipped
                        // rather than submitted.
                        val pagedList = resource.data as PagedList<PaintingTaskBrief>?
                        if (pagedList != null) {
                            // When the gallery is on screen, the list goes through an identity
                            // transform before submission; otherwise the original list is
                            // submitted unchanged.
                            adapter.submitData(if (galleryView != null && galleryView.visibility == View.VISIBLE) {
                                PagedListUtils.transform(pagedList) { item -> item }
                            } else {
                                pagedList
                            })
                            // Posted so the jump to the top happens after the adapter has taken
                            // the new list.
                            galleryView?.post { galleryView.scrollToPosition(0) }
                        }
                    }
                })
        }

        tvTopTitleShadow = findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)
        tvTopTitle = findViewById<AppCompatTextView>(R.id.tv_top_title).apply {
            // The plain-title flavor keeps the layout's font. The others get a custom face for the
            // title and its shadow.
            if (!AppConfig.isPlainTitleFlavor()) {
                typeface = TypefaceCache.getTypeface(this@HalloweenPromotionStoreActivity, "Exo2-Black.ttf")
                // Measured after layout, when width is known. If the title text in the new face is
                // wider than the view, the size drops to 19 (scaled pixels, the default unit of
                // the textSize setter).
                post {
                    if (paint.measureText(text.toString()) > width) {
                        textSize = 19f
                    }
                }
                tvTopTitleShadow?.typeface = TypefaceCache.getTypeface(this@HalloweenPromotionStoreActivity, "Exo2-Black.ttf")
            }
        }
        tvDate = findViewById(R.id.tv_date)

        weekPlanContent = findViewById(R.id.cl_plan_content_week)
        monthPlanContent = findViewById(R.id.cl_plan_content_month)
        yearPlanContent = findViewById(R.id.cl_plan_content_year)

        layoutPlanWeek = findViewById(R.id.layout_plan_week)
        weekNormal = layoutPlanWeek?.findViewById(R.id.cl_week_normal)
        weekSelected = layoutPlanWeek?.findViewById(R.id.cl_week_selected)
        weekPriceNormal = layoutPlanWeek?.findViewById(R.id.tv_price_normal)
        weekPriceSelected = layoutPlanWeek?.findViewById(R.id.tv_price_selected)

        // Each plan layout's click only switches the visible selection and currentPlan; buying
        // happens through the subscribe button.
        layoutPlanWeek?.setOnClickListener { updatePlanVisibility(SubscriptionPlan.WEEKLY) }

        layoutPlanYear = findViewById(R.id.layout_plan_year)
        yearNormal = layoutPlanYear?.findViewById(R.id.cl_year_normal)
        yearSelected = layoutPlanYear?.findViewById(R.id.cl_year_selected)
        yearPriceNormal = layoutPlanYear?.findViewById(R.id.tv_price_normal)
        yearPriceSelected = layoutPlanYear?.findViewById(R.id.tv_price_selected)
        yearOriginalPriceNormal = layoutPlanYear?.findViewById(R.id.tv_original_price_normal)
        yearOriginalPriceSelected = layoutPlanYear?.findViewById(R.id.tv_original_price_selected)

        layoutPlanYear?.setOnClickListener { updatePlanVisibility(SubscriptionPlan.YEARLY_DISCOUNT) }

        layoutPlanYearHalloween = findViewById(R.id.layout_plan_year_halloween)
        halloweenYearNormal = layoutPlanYearHalloween?.findViewById(R.id.cl_year_normal)
        halloweenYearSelected = layoutPlanYearHalloween?.findViewById(R.id.cl_year_selected)
        halloweenPriceNormal = layoutPlanYearHalloween?.findViewById(R.id.tv_price_normal)
        halloweenPriceSelected = layoutPlanYearHalloween?.findViewById(R.id.tv_price_selected)
        halloweenOriginalPriceNormal = layoutPlanYearHalloween?.findViewById(R.id.tv_original_price_normal)
        halloweenOriginalPriceSelected = layoutPlanYearHalloween?.findViewById(R.id.tv_original_price_selected)

        layoutPlanYearHalloween?.setOnClickListener { updatePlanVisibility(SubscriptionPlan.YEARLY_XMAS) }

        // Setting flags replaces the paint's existing flags, so these views draw struck through.
        yearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        halloweenOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        halloweenOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        monthlyPlan = findViewById(R.id.layout_plan_month)

        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)

        monthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG


        // The per-day views are looked up by name because only some layouts have them. A result of
        // 0 means the ID does not exist, and the day fields then stay null.
        if (AppConfig.dayPriceEnabled.value) {
            val tvDayPriceId =
                resources.getIdentifier("tv_price_select_day", "id", packageName)
            if (tvDayPriceId != DEFAULT_VALUE) {
                monthlyDayPriceSelected = monthlyPlan.findViewById<AppCompatTextView>(tvDayPriceId)
                // Both plan layouts use the same child ID, so looking it up inside each layout
                // keeps the monthly and yearly day views apart.
                yearDayPriceSelected =
                    layoutPlanYear?.findViewById<AppCompatTextView>(tvDayPriceId)
            }
            val tvDayPriceIdNormal =
                resources.getIdentifier("tv_price_normal_day", "id", packageName)

            if (tvDayPriceIdNormal != DEFAULT_VALUE) {
                monthlyDayPriceNormal =
                    monthlyPlan.findViewById<AppCompatTextView>(tvDayPriceIdNormal)
                yearDayPriceNormal =
                    layoutPlanYear?.findViewById<AppCompatTextView>(tvDayPriceIdNormal)
            }
        }
        monthlyPlan.setOnClickListener { updatePlanVisibility(SubscriptionPlan.MONTHLY_DISCOUNT_999) }

        // Only one yearly layout is visible at a time. INVISIBLE rather than GONE keeps the hidden
        // one's space, so the plan row keeps its shape.
        if (inHalloweenInterval) {
            layoutPlanYear?.visibility = View.INVISIBLE
            layoutPlanYearHalloween?.visibility = View.VISIBLE
        } else {
            layoutPlanYear?.visibility = View.VISIBLE
            layoutPlanYearHalloween?.visibility = View.INVISIBLE

        }

        layoutPlanWeek?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE


        subscribeBtn = findViewById<ShimmerFrameLayout>(R.id.cl_subscribe_button)
            .also {
                // Reads currentPlan at click time, so it buys whichever plan updatePlanVisibility
                // set last.
                it.setOnClickListener { purchaseSubscription(currentPlan) }
            }
        subscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        subscribeRenewalDescription =
            findViewById<AppCompatTextView>(R.id.iv_subscribe_renewal_description)
        // Fixed placeholder prices fill the description until the price listener replaces them
        // with loaded prices.
        subscribeDescription?.text = if (inHalloweenInterval) {
            getString(getSubscribeLabelRes(), "$39.99")
        } else {
            getString(getSubscribeLabelRes(), "$59.99")
        }

        hintPlan12 = findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan12)
        mHintsPlan50 = findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan50)
        mHintsPlanUnlimited =
            findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_unlimited)
        adHintPlan = findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_ad)

        // All hint tiles share the tv_action child ID, so each price view is looked up inside its
        // own tile.
        hintPlan12Action = hintPlan12?.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)
        unlimitedSaleIcon = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        unlimitedSaleIcon?.visibility = if (AppConfig.hideSaleBadge()) View.GONE else View.VISIBLE
        unlimitedOriginalPrice = mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!AppConfig.isPlainTitleFlavor()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        unlimitedSaleIcon?.visibility = View.VISIBLE
        // Setting flags here also replaces any other flags on this paint.
        unlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        unlimitedOriginalPrice?.text =
            getString(R.string.promotion_store_unlimited_hints_original_price_USD)

        removeAdsHintPlan = findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_remove_ad)
        removeAdsAction = removeAdsHintPlan?.findViewById(R.id.tv_action)

        if (AppConfig.isWhiteTitleFlavor()) {
            removeAdsHintPlan?.setTitleTextColor(R.color.white)
        }

        // Connects each tile to its product ID and product type. The ad hint tile gets no product,
        // and the unlimited tile uses whichever SKU HintProducts reports as current.
        bindPurchaseView(mHintsPlanUnlimited, HintProducts.unlimitedHintsSku(), "inapp", null)
        bindPurchaseView(mHintsPlan50, "5.99usd_50hints", "inapp", null)
        bindPurchaseView(hintPlan12, "1.99usd_12hints", "inapp", null)
        bindPurchaseView(adHintPlan, null, null, null)
        bindPurchaseView(removeAdsHintPlan, "6.99_remove_ads", "inapp", null)

        loadView = findViewById(R.id.loading)
        // Returning true consumes every touch, so while the overlay is visible nothing underneath
        // can be tapped.
        loadView.setOnTouchListener { _, _ -> true }

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            openTermsOfService()
        }

        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener { openPrivacyPolicy() }
        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        HintProducts.prepare()
        // Runs after all views are bound, because updatePlanVisibility writes to them and sets
        // currentPlan. The preselected yearly plan matches the yearly layout made visible above.
        updatePlanVisibility(if (inHalloweenInterval) {
            SubscriptionPlan.YEARLY_XMAS
        } else {
            SubscriptionPlan.YEARLY_DISCOUNT
        })

        if (AppConfig.isChristmasThemeEnabled()) {
            // Calendar months are zero-based, and set() leaves the millisecond field from the
            // current time.
            val christmasStart = Calendar.getInstance().apply {
                set(2021, 11, 1, 0, 0, 0)
            }
            val christmasEnd = Calendar.getInstance().apply {
                set(2022, 0, 6, 0, 0, 0)
            }
            val today = Date()
            // Both ends are strict, so the Christmas assets apply only strictly between the two
            // instants and only when the theme flag is on.
            if (today.before(christmasEnd.time) && christmasStart.time.before(today)) {
                ivCloseBtn.setImageResource(R.drawable.ic_cancel_premium_christmas)
                findViewById<AppCompatImageView>(R.id.iv_top_banner).setImageResource(R.drawable.img_promotion_top_bg_christmas)
                findViewById<ConstraintLayout>(R.id.plan_btn_container).setBackgroundResource(R.drawable.christmas_promotion_section_background_img)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_unlimited).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan50).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan12).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_ad).setBackground(R.drawable.btn_bg_small_christmas)
            }
        }

        // The interval is checked again here rather than through the cached field. It switches the
        // title and its shadow to the seasonal text and shows the date line.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            tvTopTitle.text = getString(R.string.halloween_promotion_store_premium)
            tvTopTitleShadow?.text = getString(R.string.halloween_promotion_store_premium)
            tvDate?.visibility = View.VISIBLE
        }


        // Records that this promotion has been shown. The key is written directly to the
        // preferences file on API 26 and later, and through PreferenceStore on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putBoolean(
               "prefHalloweenPromotionShownWhenLaunchApp", true
           ).apply()
        } else {
            PreferenceStore.putMiscBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        }

        if (AppConfig.isPulseButtonFlavor()) {
            // Each animator scales from 1.0 up to 1.1 and back over 1500 ms, repeating forever
            // with reversal. X and Y start together, so the button pulses evenly.
            val scaleXAnim: ObjectAnimator = ObjectAnimator.ofFloat(subscribeBtn, "scaleX", 1.0f, 1.1f, 1.0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
            }

            val scaleYAnim: ObjectAnimator = ObjectAnimator.ofFloat(subscribeBtn, "scaleY", 1.0f, 1.1f, 1.0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
            }

            scaleXAnim.start()
            scaleYAnim.start()
        }

        // Logged once per initViews call, after setup has finished.
        Analytics.logEvent("store_page_show")
    }

    /**
     * The base class uses this to deliver loaded product details to the listener above.
     */
    override fun getPriceListener(): BaseHintStoreActivity.PriceListener? = priceListener

    override fun hideLoading() {
        // Hiding the overlay also ends its touch blocking; the loader is stopped after it.
        loadView.visibility = View.GONE
        dataLoader.stop()
    }

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        // Reports the close before finishing, so both the back key and the close button record it.
        onStoreClose()
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep their usual orientation handling.
        if (!DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch event is reported to DetectTouchUtils before normal dispatch, and normal
        // dispatch still decides the return value.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Reading the value triggers the lazy choice on first use; every later call returns the same
     * resource ID.
     */
    fun getSubscribeLabelRes(): Int = subscribeLabelRes.value

    /**
     * Selects the plan's highlighted card, its content block, the button text and the renewal
     * text, then stores the plan in currentPlan. An ordinal not covered below still becomes
     * currentPlan and triggers a relayout, without changing any view.
     */
    fun updatePlanVisibility(plan: SubscriptionPlan) {
        // branches follow the plan's position in SubscriptionPlan
        when (plan.ordinal) {
            // Weekly selection. The yearly card that shows as unselected depends on the cached
            // interval, so only the layout that initViews made visible gets a normal state.
            2, 3 -> {
                weekNormal?.visibility = View.INVISIBLE
                weekSelected?.visibility = View.VISIBLE
                yearNormal?.visibility = if (inHalloweenInterval) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                yearSelected?.visibility = View.INVISIBLE
                halloweenYearNormal?.visibility = if (inHalloweenInterval) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                halloweenYearSelected?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                weekPlanContent?.visibility = View.VISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.INVISIBLE
                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
                // Outside the test store, and when the flavor is not plain-title, the description
                // is hidden but keeps its space. Otherwise it is removed from layout.
                subscribeDescription?.visibility =
                    if (!isTestStore && !AppConfig.isPlainTitleFlavor()) View.INVISIBLE else View.GONE
            }
            // Yearly selection. The selected card is the seasonal one during the window and the
            // regular one otherwise, and the description becomes visible for this group only.
            4, 7, 8, 9, 11 -> {
                weekNormal?.visibility = View.VISIBLE
                weekSelected?.visibility = View.INVISIBLE
                yearNormal?.visibility = View.INVISIBLE
                yearSelected?.visibility = if (inHalloweenInterval) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                halloweenYearNormal?.visibility = View.INVISIBLE
                halloweenYearSelected?.visibility = if (inHalloweenInterval) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.VISIBLE
                subscribeButtonText?.text =
                    if (AppConfig.useGenericSubscribeText.value) getString(R.string.christmas_promotion_btn_subscribe) else getString(
                        R.string.christmas_promotion_store_btn_subscribe_year)

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
                subscribeDescription?.visibility = View.VISIBLE
            }
            // Monthly selection. Both yearly cards return to their normal state, and the test
            // store shows the button text in capitals.
            6 -> {
                weekNormal?.visibility = View.VISIBLE
                weekSelected?.visibility = View.INVISIBLE
                yearNormal?.visibility = if (inHalloweenInterval) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                yearSelected?.visibility = View.INVISIBLE
                halloweenYearNormal?.visibility = if (inHalloweenInterval) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                halloweenYearSelected?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE
                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)

                if (isTestStore) {
                    subscribeButtonText?.isAllCaps = true
                }
                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility =
                    if (!isTestStore && !AppConfig.isPlainTitleFlavor()) View.INVISIBLE else View.GONE
            }
            // A second group of ordinals with the same monthly display as the branch above.
            10, 12 -> {
                weekNormal?.visibility = View.VISIBLE
                weekSelected?.visibility = View.INVISIBLE
                yearNormal?.visibility = if (inHalloweenInterval) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                yearSelected?.visibility = View.INVISIBLE
                halloweenYearNormal?.visibility = if (inHalloweenInterval) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                halloweenYearSelected?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE
                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)
                if (isTestStore) {
                    subscribeButtonText?.isAllCaps = true
                }

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility =
                    if (!isTestStore && !AppConfig.isPlainTitleFlavor()) View.INVISIBLE else View.GONE
            }
            else -> {}
        }
        // Relayout is requested on all four plan containers, because their children changed
        // visibility.
        layoutPlanWeek?.requestLayout()
        layoutPlanYear?.requestLayout()
        monthlyPlan.requestLayout()
        layoutPlanYearHalloween?.requestLayout()
        // Stored last, so the subscribe click always matches the views just shown.
        currentPlan = plan
    }

    /**
     * Restarts auto-scroll every time the adapter reports a data change, so new pages keep the
     * strip moving.
     */
    class AutoScrollCallback(private val view: AutoScrollRecyclerView) : GalleryAdapter.OnDataChangedListener {
        override fun onDataChanged() {
            AutoScrollRecyclerView.startAutoScroll(view)
        }
    }

    override fun showHintAnimation(count: Int) {
        // Shows the hint count in the reward overlay, then plays the frame animation and the scale
        // animation together.
        tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation,
            count)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        // The cast assumes the resource just set is a frame animation drawable; any other drawable
        // type makes the cast throw.
        val frameAnimation = hintImage.drawable as AnimationDrawable
        frameAnimation.start()
        hintAnimation.visibility = View.VISIBLE
        val scaleAnim =
            AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // The overlay hides itself when the scale animation ends, so each call shows it
                // only for the length of that animation.
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        hintAnimation.startAnimation(scaleAnim)
    }

    override fun startLoading() {
        // The overlay is shown before the loader is attached and started. hideLoading reverses
        // both steps.
        loadView.visibility = View.VISIBLE
        dataLoader.attach(this)
        dataLoader.start(this)
    }

    /**
     * No source tag is reported for this screen, while the screen name stays fixed.
     */
    override fun getSourceTag(): String? = null

    override fun getScreenName(): String = "HintStore"


}
