/*
 * Builds and runs a store screen that sells subscription plans, hint packs and ad removal, with
 * layout and price text that change per StoreFlavor. initViews inflates the layout, caches the
 * card views, binds each hint card to a product id through bindData and selects a default plan.
 * The listener returned by getPriceListener later gets a map from product id to ProductPriceInfo
 * and writes formatted prices into those cached views. Tapping a plan card calls
 * updatePlanSelection, which swaps each card's normal and selected views and stores the plan that
 * the subscribe button reads. In the discount flavor or the yearly-discount test, a paged list of
 * pictures from PromotionPicturesViewModel also feeds an auto-scrolling carousel.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AutoScrollAdapter
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.LoadingIndicator
import com.ixvonix.lib.PreferenceStore
import com.ixvonix.lib.ProductPriceInfo
import com.ixvonix.lib.PromotionPicturesViewModel
import com.ixvonix.lib.PromotionPicturesViewModelFactory
import com.ixvonix.lib.Resource
import com.ixvonix.lib.SkuConfig
import com.ixvonix.lib.Status
import com.ixvonix.lib.StoreFlavor
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.TypefaceCache
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.BaseHintStoreActivity.PriceFormatter
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.ChristmasPromotionStoreHintsPlanView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * Each plan card holds a pair of views, one normal and one selected. Selection is shown by
 * swapping which view of each pair is visible, not by restyling a single view.
 */
class ChristmasPromotionStoreActivity: BaseHintStoreActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var tvTopTitle: AppCompatTextView
    /**
     * Nullable because every access uses ?., so a layout without the weekly card still works. The
     * card's price views are skipped in that case.
     */
    private var weekPlan: View? = null
    private lateinit var yearlyPlan: View
    private lateinit var monthlyPlan: View

    private var weekNormal: View? = null
    private var weekSelected: View? = null
    private var tvWeekPriceNormal: AppCompatTextView? = null
    private var tvWeekPriceSelected: AppCompatTextView? = null

    private lateinit var yearlyPlanNormal: View
    private lateinit var yearlyPlanSelected: View
    private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView
    private lateinit var monthlyPlanNormal: View
    private lateinit var monthlyPlanSelected: View
    private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    /**
     * Assigned only in the weekly-price flavor, the discount flavor or the yearly-discount test,
     * and null otherwise, so the listener's ?. writes to them do nothing. In the discount and test
     * flavors they point at the same views as the main monthly price texts.
     */
    private var tvMonthlyOriginalPriceNormal: AppCompatTextView? = null
    private var tvMonthlyOriginalPriceSelected: AppCompatTextView? = null
    private var tvSubscribeButtonText: AppCompatTextView? = null
    /**
     * Found by resource name at runtime. Yearly selections show the svip content and the weekly
     * and monthly selections show the vip content.
     */
    private var vipPlanContent: View? = null
    private var svipPlanContent: View? = null
    private var tvSubscribeRenewalDescription: AppCompatTextView? = null

    private var hintPlan12View: ChristmasPromotionStoreHintsPlanView? = null
    private var hintPlan50View: ChristmasPromotionStoreHintsPlanView? = null
    private var hintPlanUnlimitedView: ChristmasPromotionStoreHintsPlanView? = null
    private var tvHints12Action: AppCompatTextView? = null
    private var tvHints50Action: AppCompatTextView? = null
    private var tvUnlimitedAction: AppCompatTextView? = null

    /**
     * Drawn struck through and always made visible in initViews. Its text comes from the
     * unlimited-hints branch of the price listener.
     */
    private var tvUnlimitedOriginalPrice: AppCompatTextView? = null

    private var hintPlanAdView: ChristmasPromotionStoreHintsPlanView? = null
    private var hintPlanRemoveAdView: ChristmasPromotionStoreHintsPlanView? = null
    private var tvRemoveAdAction: AppCompatTextView? = null

    /**
     * Full-screen loading overlay. initViews gives it a touch listener that swallows taps while it
     * is shown.
     */
    private lateinit var loadView: View

    private lateinit var hintImage: ImageView
    private lateinit var hintAnimation: RelativeLayout
    private lateinit var tvHintCount: AppCompatTextView

    private var dataLoader = LoadingIndicator()

    /**
     * The plan most recently passed to updatePlanSelection, read by the subscribe button. It stays
     * null until initViews makes the default selection.
     */
    private var currentPlan: SubscriptionPlan? = null

    /**
     * Starts true and is overwritten only in the remote-config-driven flavor.
     */
    private var freeTrialEnabled: Boolean = true

    override fun getEntrySource(): String? {
        return null
    }

    override fun getPageName(): String {
        return "HintStore"
    }

    override fun finish() {
        super.finish()
    }

    /**
     * The close button also routes here, so both ways out call onCloseStore before the activity
     * finishes.
     */
    override fun onBackPressed() {
        onCloseStore()
        finish()
    }

    override fun getPriceListener(): BaseHintStoreActivity.PriceListener {
        return priceListener
    }

    /**
     * Handles the entries one at a time. Ids with no matching branch are ignored, and cards
     * missing from the layout are skipped through ?.. The lateinit views written here must already
     * be assigned by initViews before prices arrive.
     */
    private val priceListener = object : BaseHintStoreActivity.PriceListener() {
        override fun onPricesLoaded(map: HashMap<String, ProductPriceInfo>) {
            for ((productId, productDetail) in map) {
                when (productId) {
                    "" -> {
                        // Acts only in the remote-config-driven flavor, and only when the store
                        // config turns on the weekly-equivalent monthly price. It writes the same
                        // text as the weekly-price flavor's monthly branch.
                        if (!StoreFlavor.isRemoteConfigDriven()) continue
                        // monthly original price
                        if (FirebaseRemoteConfigManager.getStoreConfig(
                                this@ChristmasPromotionStoreActivity
                            ).isMonthlyWeeklyPriceEnabled()
                        ) {
                            // The pattern joins currency code, amount to two decimals and the
                            // weekly suffix with no separator. For example, 12_990_000 micros
                            // becomes 12.99, then 12.99 / 4 = 3.2475, then "3.25", so USD shows as
                            // "USD3.25" followed by the weekly string.
                            val priceTextFormatter = "%s%.2f%s"
                            val tvMonthlyPrice = String.format(
                                priceTextFormatter,
                                productDetail.priceCurrencyCode,
                                productDetail.priceAmountMicros?.div(1000000f)?.div(4f),
                                getString(R.string.weekly)
                            )
                            tvMonthlyOriginalPriceNormal?.text = tvMonthlyPrice
                            tvMonthlyOriginalPriceSelected?.text = tvMonthlyPrice
                        }
                    }

                    "4.99usd_unlimitedhint", "6.99usd_unlimitedhints_xmas", "3.99usd_unlimitedhints" -> {
                        // Several unlimited-hint SKUs share this branch, but only the one
                        // SkuConfig currently names updates the card. Prices for the other SKUs in
                        // the same map are ignored.
                        if (productId == SkuConfig.getUnlimitedHintsSku()) {
                            tvUnlimitedAction?.text = productDetail.price
                            // USD prices use a fixed string resource as the crossed-out price.
                            // Other currencies show three times the live amount; for example, 4.99
                            // becomes about 14.97, formatted with its currency by PriceFormatter.
                            // A missing micros value counts as 0.
                            val originalPrice: String = if (productDetail.priceCurrencyCode == "USD") {
                                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            } else {
                                val originalPriceValue =
                                    3 * (productDetail.priceAmountMicros?.div(1_000_000f) ?: 0f)
                                PriceFormatter.formatPrice(productDetail.priceCurrencyCode, originalPriceValue)
                            }
                            tvUnlimitedOriginalPrice?.text = originalPrice

                            // if we don't have the price, show default one
                            if (TextUtils.isEmpty(originalPrice)) {
                                tvUnlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }

                    "9.99usd_unlimitedhints" -> {
                        // This SKU updates only the purchase button text and leaves the struck
                        // original price as it was.
                        if (productId == SkuConfig.getUnlimitedHintsSku()) {
                            tvUnlimitedAction?.text = productDetail.price
                        }
                    }

                    "12.99usd_month" -> {
                        // The main monthly price always uses the store's formatted price string. A
                        // weekly-equivalent line below it is added only in the weekly-price
                        // flavor.
                        tvMonthlyPlanPriceNormal.text = productDetail.price
                        tvMonthlyPlanPriceSelected.text = productDetail.price
                        // monthly original price
                        if (StoreFlavor.isWeeklyPriceStore()) {
                            val priceTextFormatter = "%s%.2f%s"
                            val tvMonthlyPrice = String.format(
                                priceTextFormatter,
                                productDetail.priceCurrencyCode,
                                productDetail.priceAmountMicros?.div(1000000f)?.div(4f),
                                getString(R.string.weekly)
                            )
                            tvMonthlyOriginalPriceNormal?.text = tvMonthlyPrice
                            tvMonthlyOriginalPriceSelected?.text = tvMonthlyPrice
                        }
                    }

                    "9.99usd_month_discount" -> {
                        // monthly weekly-equivalent price
                        if (StoreFlavor.isDiscountStore()) {
                            // In the discount flavor tvMonthlyOriginalPrice* point at the main
                            // monthly price views. This weekly-equivalent text therefore replaces
                            // the main monthly price instead of filling a second line.
                            val priceTextFormatter = "%s%.2f%s"
                            val tvMonthlyPrice = String.format(
                                priceTextFormatter,
                                productDetail.priceCurrencyCode,
                                productDetail.priceAmountMicros?.div(1000000f)?.div(4f),
                                getString(R.string.weekly)
                            )
                            tvMonthlyOriginalPriceNormal?.text = tvMonthlyPrice
                            tvMonthlyOriginalPriceSelected?.text = tvMonthlyPrice
                        }
                    }

                    "4.99usd_week" -> {
                        // Weekly price is shown as the store formats it, with no derived text.
                        tvWeekPriceNormal?.text = productDetail.price
                        tvWeekPriceSelected?.text = productDetail.price
                    }

                    "89.99usd_year" -> {
                        tvYearlyPlanPriceNormal.text = productDetail.price
                        tvYearlyPlanPriceSelected.text = productDetail.price
                        // The weekly-price flavor divides the yearly price by 52. For example,
                        // 89_990_000 micros becomes 89.99 / 52 ≈ 1.7306, shown as "1.73". Other
                        // flavors show PriceFormatter's yearly original price for the currency,
                        // which initViews has struck through.
                        val textOriginalPrice = if (StoreFlavor.isWeeklyPriceStore()) {
                            val priceTextFormatter = "%s%.2f%s"
                            String.format(
                                priceTextFormatter,
                                productDetail.priceCurrencyCode,
                                productDetail.priceAmountMicros?.div(1000000f)?.div(52f),
                                getString(R.string.weekly)
                            )
                        } else {
                            PriceFormatter.getYearlyOriginalPrice(this@ChristmasPromotionStoreActivity, productDetail.priceCurrencyCode)
                        }
                        tvYearlyPlanOriginalPriceNormal.text = textOriginalPrice
                        tvYearlyPlanOriginalPriceSelected.text = textOriginalPrice
                    }

                    "59.99usd_year_discount" -> {
                        // yearly weekly-equivalent price
                        if (StoreFlavor.isDiscountStore() || (StoreFlavor.isRemoteConfigDriven() && BaseHintStoreActivity.isYearlyDiscountTest)) {
                            val priceTextFormatter = "%s%.2f%s"
                            val tvYearlyPlanPrice = String.format(
                                priceTextFormatter,
                                productDetail.priceCurrencyCode,
                                productDetail.priceAmountMicros?.div(1000000f)?.div(52f),
                                getString(R.string.weekly)
                            )
                            tvYearlyPlanPriceNormal.text = tvYearlyPlanPrice
                            tvYearlyPlanPriceSelected.text = tvYearlyPlanPrice
                        }
                    }

                    "1.99usd_12hints" -> {
                        // Hint packs and ad removal show the store's price string unchanged on
                        // their action buttons.
                        tvHints12Action?.text = productDetail.price
                    }

                    "5.99usd_50hints" -> {
                        tvHints50Action?.text = productDetail.price
                    }

                    "6.99_remove_ads" -> {
                        tvRemoveAdAction?.text = productDetail.price
                    }
                }
            }
        }
    }

    /**
     * Puts the granted count into the string resource and starts the frame animation. The cast
     * needs the drawable resource to be an AnimationDrawable. The overlay then stays visible until
     * the scale animation ends.
     */
    override fun showHintAnimation(hintCount: Int) {
        tvHintCount.text = getString(
            R.string.achievement_task_list_get_hint_animation,
            hintCount
        )
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        (hintImage.drawable as AnimationDrawable).start()
        hintAnimation.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Only the end callback matters here. Hiding the overlay removes it from layout
                // again, so a second call starts from a hidden state.
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        hintAnimation.startAnimation(animation)
    }


    /**
     * setContentView must come first because every lookup below reads from that layout. The call
     * to updatePlanSelection near the end needs all lateinit card views to be assigned before it
     * runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        setContentView(R.layout.activity_christmas_promotion_store)

        findViewById<AppCompatImageView>(R.id.iv_close_btn)
            .setOnClickListener {
                onBackPressed()
            }

        tvTopTitle = findViewById(R.id.tv_top_title)
        tvTopTitle.typeface = TypefaceCache.getTypeface(this, "Exo2-Black.ttf")
        if (!StoreFlavor.isWeeklyPriceStore()) {
            // post defers the resize until the view's message queue runs it. setTextSize(float)
            // takes scaled pixels, so this gives 20sp.
            tvTopTitle.post {
                tvTopTitle.setTextSize(20f)
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)?.typeface =
            TypefaceCache.getTypeface(this, "Exo2-Black.ttf")
        // These ids are looked up by resource name at runtime rather than through R, and the
        // results are kept nullable.
        vipPlanContent = findViewById(resources.getIdentifier("cl_plan_content_vip", "id", packageName))
        svipPlanContent = findViewById(resources.getIdentifier("cl_plan_content_svip", "id", packageName))

        weekPlan = findViewById(R.id.layout_plan_week)
        weekNormal = weekPlan?.findViewById(R.id.cl_week_normal)
        weekSelected = weekPlan?.findViewById(R.id.cl_week_selected)
        tvWeekPriceNormal = weekPlan?.findViewById(R.id.tv_price_normal)
        tvWeekPriceSelected = weekPlan?.findViewById(R.id.tv_price_selected)
        // The week card is optional, so its click listener is attached only when the card exists.
        weekPlan?.setOnClickListener { updatePlanSelection(SubscriptionPlan.WEEKLY) }

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal =
            yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected =
            yearlyPlan.findViewById(R.id.tv_original_price_selected)
        yearlyPlan.setOnClickListener { updatePlanSelection(SubscriptionPlan.YEARLY) }
        if (!StoreFlavor.isWeeklyPriceStore()) {
            // Assigning paint.flags replaces the paint's existing flags, leaving only
            // strike-through. The weekly-price flavor skips this because there the text is a
            // per-week price rather than a crossed-out one.
            tvYearlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvYearlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (StoreFlavor.isRemoteConfigDriven()) {
            val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
            // The defaults map must hold a Boolean under this key, because the cast fails
            // otherwise.
            freeTrialEnabled = remoteConfigManager.getBoolean(
                "yearly_subscription_freetrial_enable",
                remoteConfigManager.defaultValues["yearly_subscription_freetrial_enable"] as Boolean
            )
            // With the trial off, the yearly card hides both trial labels and takes the monthly
            // card's backgrounds. Both price texts also move down 25dp, into the space the trial
            // label would have taken.
            if (!freeTrialEnabled) {
                val tvFreeTrial = yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_free_trial", "id", packageName)
                )
                val tvFreeTrialNormal = yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_free_trial_normal", "id", packageName)
                )
                yearlyPlan.findViewById<View>(
                    resources.getIdentifier("cl_year_normal", "id", packageName)
                ).apply {
                    this.setBackgroundResource(R.drawable.bg_promotion_store_monthly_normal)
                }
                yearlyPlan.findViewById<View>(
                    resources.getIdentifier("cl_year_selected", "id", packageName)
                ).apply {
                    this.setBackgroundResource(R.drawable.bg_promotion_store_monthly_selected)
                }
                yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_price_normal", "id", packageName)
                ).apply {
                    val margin = DisplayUtils.dpToPx(25f).toInt()
                    val layoutParams = this.layoutParams
                    // The margin is applied only when the params support margins. setMargins sets
                    // all four sides, leaving only the top margin, and requestLayout makes the
                    // change take effect.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.setMargins(0, margin, 0, 0)
                        this.requestLayout()
                    }
                }
                yearlyPlan.findViewById<View>(
                    resources.getIdentifier("tv_price_selected", "id", packageName)
                ).apply {
                    val margin = DisplayUtils.dpToPx(25f).toInt()
                    val layoutParams = this.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.setMargins(0, margin, 0, 0)
                        this.requestLayout()
                    }
                }
                tvFreeTrial.visibility = View.GONE
                tvFreeTrialNormal.visibility = View.GONE
                yearlyPlan.invalidate()
            }
        }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        // Chooses which views the price listener treats as the monthly "original" price. In the
        // weekly-price flavor these are separate texts; in the discount flavors they are the main
        // price texts.
        if (StoreFlavor.isWeeklyPriceStore()) {
            tvMonthlyOriginalPriceNormal =
                monthlyPlan.findViewById(R.id.tv_original_price_normal)
            tvMonthlyOriginalPriceSelected =
                monthlyPlan.findViewById(R.id.tv_original_price_selected)
        } else if (StoreFlavor.isDiscountStore() || (StoreFlavor.isRemoteConfigDriven() && BaseHintStoreActivity.isYearlyDiscountTest)) {
            tvMonthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
            tvMonthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        }
        monthlyPlan.setOnClickListener { updatePlanSelection(SubscriptionPlan.MONTHLY) }

        findViewById<ShimmerFrameLayout>(R.id.cl_subscribe_button)
            .setOnClickListener { currentPlan?.let { subscribe(it) } }

        tvSubscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        hintPlan12View = findViewById(R.id.hint_plan12)
        hintPlan50View = findViewById(R.id.hint_plan50)
        hintPlanUnlimitedView = findViewById(R.id.hint_plan_unlimited)
        tvHints12Action = hintPlan12View?.findViewById(R.id.tv_action)
        tvHints50Action = hintPlan50View?.findViewById(R.id.tv_action)
        tvUnlimitedAction = hintPlanUnlimitedView?.findViewById(R.id.tv_action)

        hintPlanAdView = findViewById(R.id.hint_plan_ad)
        // Looked up by name, so a layout without the remove-ad card leaves this null, and its
        // bindData call and price writes are skipped.
        hintPlanRemoveAdView = findViewById(resources.getIdentifier("hint_plan_remove_ad", "id", packageName))

        // The sale badge and the struck original price are shown on the unlimited card in every
        // flavor.
        hintPlanUnlimitedView?.findViewById<AppCompatImageView>(R.id.iv_sale)?.visibility = View.VISIBLE

        tvUnlimitedOriginalPrice = hintPlanUnlimitedView?.findViewById(R.id.tv_uh_original_price)
        tvUnlimitedOriginalPrice?.visibility = View.VISIBLE
        tvUnlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG


        tvRemoveAdAction = hintPlanRemoveAdView?.findViewById(R.id.tv_action)
        // Each card is bound to a product id with type "inapp", while the ad card gets only nulls.
        // The unlimited and remove-ads ids come from SkuConfig, as the listener's unlimited-hints
        // check does.
        hintPlanUnlimitedView?.let { bindData(it, SkuConfig.getUnlimitedHintsSku(), "inapp", null) }
        hintPlan50View?.let { bindData(it, "5.99usd_50hints", "inapp", null) }
        hintPlan12View?.let { bindData(it, "1.99usd_12hints", "inapp", null) }
        hintPlanAdView?.let { bindData(it, null, null, null) }
        hintPlanRemoveAdView?.let { bindData(it, SkuConfig.getRemoveAdsSku(), "inapp", null) }

        loadView = findViewById(R.id.loading)
        // Returning true consumes every touch on the overlay, so nothing beneath it can be tapped
        // while loading.
        loadView.setOnTouchListener { _, _ -> true }

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service)
            .setOnClickListener { onTermsOfServiceClicked() }

        findViewById<AppCompatTextView>(R.id.tv_privacy_policy)
            .setOnClickListener { onPrivacyPolicyClicked() }

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // The yearly-discount test is checked first, so it wins when both conditions hold. The
        // discount flavor comes next, and plain yearly is the fallback.
        val plan = when {
            StoreFlavor.isRemoteConfigDriven() && BaseHintStoreActivity.isYearlyDiscountTest -> SubscriptionPlan.YEARLY_DISCOUNT_TEST
            StoreFlavor.isDiscountStore() -> SubscriptionPlan.YEARLY_DISCOUNT
            else -> SubscriptionPlan.YEARLY
        }
        updatePlanSelection(plan)

        // The carousel and the coloured description exist only in the discount flavor or the
        // remote-config yearly-discount test, the same condition the listener uses for the yearly
        // discount price.
        if (StoreFlavor.isDiscountStore() || (StoreFlavor.isRemoteConfigDriven() && BaseHintStoreActivity.isYearlyDiscountTest)) {
            val tvUnlockAndUnlimitedHintsDescription = findViewById<TextView>(
                resources.getIdentifier("tv_unlock_and_unlimited_hints_description", "id", packageName)
            )
            tvUnlockAndUnlimitedHintsDescription?.apply {
                val htmlString = this.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                val colorRes1 = getString(R.string.promotion_unlock_desc_value_color)
                val colorRes2 = "#F85D74"
                // Swaps the hard-coded color in the HTML string for the value from resources
                // before parsing. The rendered color therefore follows the resource, and the text
                // is parsed in legacy mode.
                val rep = htmlString.replace(colorRes2, colorRes1, false)
                val text = HtmlCompat.fromHtml(rep, HtmlCompat.FROM_HTML_MODE_LEGACY)
                this.text = text
            }

            val rvAutoScroll = findViewById<AutoScrollRecyclerView>(
                resources.getIdentifier("rv_auto_scroll", "id", packageName)
            )
            // The list-changed callback restarts auto-scrolling each time the adapter gets a new
            // list.
            val adapter = AutoScrollAdapter(this)
            adapter.onListChangedListener = AutoScrollCallback(rvAutoScroll)
            rvAutoScroll.adapter = adapter

            // The id is chosen per flavor, and the remote-config check comes first. It is passed
            // with "store" to the ViewModel factory.
            val vipId = if (StoreFlavor.isRemoteConfigDriven()) "ULypFlA-Zr" else if (StoreFlavor.isDiscountStore()) {
                "0zBHo6DD7G"
            } else {
                ""
            }
            val factory = PromotionPicturesViewModelFactory(application, vipId, "store")
            val viewModelProvider = ViewModelProvider(this, factory)
            // Each Resource emitted goes to PagedListObserver. Observation is tied to this
            // activity's lifecycle, so updates stop when it is destroyed.
            viewModelProvider[PromotionPicturesViewModel::class.java]
                .getPictures()
                .observe(
                    this,
                    Observer<Any>(PagedListObserver(adapter))
                )
        }

        // Marks the launch promotion as already shown
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the flag goes through PreferenceStore; from API 26 up it is written
            // straight to the "misc_prefs" file with apply, which saves in the background.
            PreferenceStore.putMiscBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }
    }

    /**
     * The overlay is shown before the indicator is attached and shown. hideLoading hides the
     * overlay and dismisses the same indicator.
     */
    override fun showLoading() {
        loadView.visibility = View.VISIBLE
        dataLoader.attach(this)
        dataLoader.show(this)
    }

    override fun hideLoading() {
        loadView.visibility = View.GONE
        dataLoader.dismiss()
    }

    /**
     * Matches on the enum's ordinal, so reordering SubscriptionPlan constants changes which card
     * is highlighted. Each matched branch shows exactly one selected view across the three cards,
     * and INVISIBLE keeps their sizes fixed. Ordinals not listed leave the cards unchanged but
     * still become currentPlan.
     */
    fun updatePlanSelection(plan: SubscriptionPlan) {
        // Plans are grouped by their position in SubscriptionPlan
        when (plan.ordinal) {
            // Ordinal 2 highlights the week card and uses the weekly renewal text.
            2 -> {
                weekNormal?.visibility = View.INVISIBLE
                weekSelected?.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                vipPlanContent?.visibility = View.VISIBLE
                svipPlanContent?.visibility = View.INVISIBLE
                tvSubscribeButtonText?.setText(getString(R.string.christmas_promotion_store_btn_subscribe))
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
            }

            // Ordinals 1, 6 and 12 highlight the month card and use the monthly renewal text.
            1, 6, 12 -> {
                weekNormal?.visibility = View.VISIBLE
                weekSelected?.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                vipPlanContent?.visibility = View.VISIBLE
                svipPlanContent?.visibility = View.INVISIBLE
                tvSubscribeButtonText?.setText(getString(R.string.christmas_promotion_store_btn_subscribe))
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
            }

            // Ordinals 0, 4 and 11 highlight the year card, switch to the svip content and use the
            // yearly button and renewal text.
            0, 4, 11 -> {
                weekNormal?.visibility = View.VISIBLE
                weekSelected?.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                vipPlanContent?.visibility = View.INVISIBLE
                svipPlanContent?.visibility = View.VISIBLE
                tvSubscribeButtonText?.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year))
                tvSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
            }

            else -> {}
        }
        // Re-lays out each card after its child visibilities change. The week card may be absent.
        weekPlan?.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()

        // Stored after the UI update, so the subscribe button always buys the plan whose card is
        // shown as selected.
        currentPlan = plan
    }

    /**
     * Each touch event is passed to DetectTouchUtils before normal dispatch, and super's result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Submits data only when the status equals the first Status constant and the data is non-null.
     * Other statuses are ignored, so the carousel keeps its last list. Values must be Resource
     * instances, because the cast fails otherwise.
     */
    class PagedListObserver(private val adapter: AutoScrollAdapter) : Function1<Any, Unit> {
        override fun invoke(value: Any) {
            val resource = value as Resource<*>
            val status = resource.status
            if (status == Status.values()[0]) {
                val liveData = resource.data as PagedList<PaintingTaskBrief>?
                if (liveData != null) {
                    adapter.submitList(liveData)
                }
            }
        }
    }

    /**
     * Starts auto-scrolling on the given view whenever the adapter reports a list change.
     */
    class AutoScrollCallback(private val view: AutoScrollRecyclerView) : AutoScrollAdapter.OnListChangedListener {
        override fun onListChanged() {
            AutoScrollRecyclerView.startAutoScroll(view)
        }
    }

}
