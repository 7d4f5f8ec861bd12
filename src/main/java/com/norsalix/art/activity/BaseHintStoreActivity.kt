package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.HintRewardConfig
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.PurchaseRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixvonix.lib.SkuConfig
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.SkuPrice
import com.paint.by.numbers.coloring.book.R

/**
 * The base of the store screens: it lays out the screen (initViews), shows the loading state
 * until the store's prices arrive and hands them to the screen's price listener, and runs the
 * purchases the screen's items are bound to through the billing view model.
 */
abstract class BaseHintStoreActivity : BaseActivity() {

    companion object {
        /** Stores open the event store (or its Halloween form) instead of their own page. */
        @JvmField
        var useEventStore = false

        /** The rewarded video of the stores' free-hint item. */
        const val HINT_AD_UNIT = "hint_reward_video"

        /** Stores show the struck-through original prices. */
        @JvmField
        var showOriginalPrice = true

        /** The A/B test of the discounted yearly plan is running. */
        @JvmField
        var isYearlyDiscountTest = false

        /** A price as currency code and amount with two decimals, such as "USD14.97". */
        @JvmStatic
        fun formatPrice(currencyCode: String, amount: Float): String = PriceFormatter.formatPrice(currencyCode, amount)
    }

    /** Prices as the store pages write them. */
    object PriceFormatter {
        @JvmStatic
        fun formatPrice(currencyCode: String, amount: Float): String = String.format("%s%.2f", currencyCode, amount)

        /** The yearly plan's struck-through original price: twelve regular months, in US dollars only. */
        @JvmStatic
        fun getYearlyOriginalPrice(context: Context, currencyCode: String): String =
            if (currencyCode == "USD") context.getString(R.string.promotion_store_yearly_original_price_USD) else ""
    }

    /** The store helpers the promotion pages call. */
    object StoreUtils {
        /** The yearly plan's struck-through original price (PriceFormatter.getYearlyOriginalPrice). */
        @JvmStatic
        fun getOriginalPriceText(context: Context, currencyCode: String): String =
            PriceFormatter.getYearlyOriginalPrice(context, currencyCode)

        /** The default store (the hints store); immediateResult asks it to answer as soon as something is bought. */
        @JvmStatic
        fun createStoreIntent(context: Context, immediateResult: Boolean): Intent =
            Intent(context, HintsStoreActivity::class.java).putExtra("immediate_result", immediateResult)
    }

    /** Hears the store's prices, by product id. */
    abstract class PriceListener {
        abstract fun onPricesLoaded(map: HashMap<String, SkuPrice>)
    }

    lateinit var storeBilling: BillingViewModel

    /** Whether this build shows the A/B test store page. */
    val isTestStore: Boolean
        get() = AppConfig.isTestStore()

    /** Whether a purchase was paid while the screen was open. */
    var purchased = false

    /** Sets the content view and finds and binds the screen's views. */
    abstract fun initViews()

    /** The screen's name in the analytics events. */
    open fun getPageName(): String = javaClass.simpleName

    /** The store's title, when the screen shows one of its own. */
    open val storeTitle: String? = null

    open fun getScreenName(): String? = null

    /** Where the screen was opened from, for the analytics events (getFromSource, read through getSourceTag). */
    open fun getEntrySource(): String? = null

    open fun getSourceTag(): String? = getEntrySource()

    open fun getFromSource(): String? = getSourceTag()

    open fun getPriceListener(): PriceListener? = null

    open fun showLoading() {}

    /** Shows the loading state while the prices are asked for. */
    open fun startLoading() = showLoading()

    open fun hideLoading() {}

    /** Shows that count hints were added. */
    open fun showHintAnimation(count: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeBilling = ViewModelProvider(this)[BillingViewModel::class.java]
        initViews()
        startLoading()
        storeBilling.inAppPrices.observe(this) { onPrices(it) }
        storeBilling.subsPrices.observe(this) { onPrices(it) }
        Analytics.tracker.logEvent(Bundle().apply { putString("from", getFromSource()) }, getPageName() + "_show")
    }

    private fun onPrices(map: HashMap<String, SkuPrice>) {
        hideLoading()
        getPriceListener()?.onPricesLoaded(map)
    }

    /**
     * A tap on view buys the product sku of the given type ("inapp" or "subs") and tells callback
     * whether it was paid.
     */
    fun bindPurchaseView(view: View?, sku: String?, type: String?, callback: ((Boolean) -> Unit)?) {
        view ?: return
        if (sku == null || type == null) {
            view.setOnClickListener { watchAdForHints() }
        } else {
            view.setOnClickListener { showPurchase(sku, type, callback ?: {}) }
        }
    }

    /** What the store hands back to its opener: make_reward once a hint video was watched. */
    private val storeResult = Intent()

    /**
     * The item without a product: a rewarded video, whose reward (HintRewardConfig.rewardHintCount
     * hints) is shown; the first is handed back to an opener that waits for the result (make_reward),
     * which adds it to the player's hints, later ones (and all of a store started plainly) are added
     * to them here; a video that can't be had is told to the player.
     */
    fun watchAdForHints() {
        RewardedAd.load(this, HINT_AD_UNIT, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                if (isFinishing) return
                ad.show(this@BaseHintStoreActivity) {
                    // An opener for a result grants one video (make_reward); every other one is added here.
                    if (callingActivity == null || storeResult.hasExtra("make_reward")) {
                        val prefs = getSharedPreferences("misc_prefs", MODE_PRIVATE)
                        val count = prefs.getInt(HintRewardViewModel.KEY_COUNT, HintRewardViewModel.DEFAULT_COUNT)
                        prefs.edit().putInt(HintRewardViewModel.KEY_COUNT, count + HintRewardConfig.rewardHintCount).apply()
                    }
                    storeResult.putExtra("make_reward", true)
                    showHintAnimation(HintRewardConfig.rewardHintCount)
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                showAdWatchFailedNotification()
            }
        })
    }

    /** Starts the purchase of sku; callback hears whether it was paid. */
    fun showPurchase(sku: String, type: String, callback: (Boolean) -> Unit) {
        Analytics.tracker.logEvent(Bundle().apply { putString("sku", sku) }, getPageName() + "_Purchase_onClick")
        storeBilling.launchPurchase(this, sku, type) { paid ->
            if (paid) purchased = true
            callback(paid)
        }
    }

    /** A purchase of [purchase] is running (started, not yet answered). */
    @JvmField
    var isPurchasing = false

    /** Whether something was bought: while the screen was open, or owned already. */
    fun hasPurchased(): Boolean = purchased || storeBilling.isPurchased()

    /** Buys the request's product; callback (may be null) hears whether it was paid. */
    fun purchase(request: PurchaseRequest, callback: ((Boolean) -> Unit)?) {
        isPurchasing = true
        showPurchase(request.sku, request.skuType) { paid ->
            isPurchasing = false
            callback?.invoke(paid)
        }
    }

    /** bindPurchaseView under the name some screens use. */
    fun bindData(view: View?, sku: String?, type: String?, callback: ((Boolean) -> Unit)?) =
        bindPurchaseView(view, sku, type, callback)

    /** Buys the plan's subscription. */
    fun subscribe(plan: SubscriptionPlan) = showPurchase(plan.sku, "subs") {}

    fun purchaseSubscription(plan: SubscriptionPlan) = subscribe(plan)

    /** Buys the removal of ads (the build's remove-ads product). */
    fun purchaseRemoveAds() = showPurchase(SkuConfig.getRemoveAdsSku(), "inapp") {}

    /** Leaving the store: logged, and the opener hears RESULT_OK when something was bought or earned. */
    fun onCloseStore() {
        Analytics.tracker.logEvent(getPageName() + "_Close_onClick")
        setResult(if (purchased || storeResult.hasExtra("make_reward")) RESULT_OK else RESULT_CANCELED, storeResult)
    }

    fun onStoreClose() = onCloseStore()

    fun openPrivacyPolicy() = openUrl(R.string.privacy_policy_url)

    fun openTermsOfService() = openUrl(R.string.terms_of_service_url)

    fun onPrivacyPolicyClicked() = openPrivacyPolicy()

    fun onTermsOfServiceClicked() = openTermsOfService()

    private fun openUrl(res: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(res)))
        startActivity(intent)
    }
}
