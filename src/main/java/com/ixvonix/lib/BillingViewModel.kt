package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.norsalix.art.PaintingApplication

/**
 * The store through Play Billing: the products' prices, the purchases the player owns, and
 * purchase flows. A paid pack of props or hints is added to the player's stock in "misc_prefs"
 * ("prefEventsPropsCount", "prefRewardHintCount", "prefGrantUnlimitedHints") and consumed; a paid
 * unlimited-hints or remove-ads product is kept as owned and marked there ("prefAdsRemoved"). A paid
 * diamond pack goes to the shared diamond count (DiamondViewModel); an owned subscription makes the
 * player premium, with unlimited hints.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application), PurchasesUpdatedListener {
    /** In-app products' prices by product id, once the store has answered. */
    @JvmField
    val inAppPrices = MutableLiveData<HashMap<String, SkuPrice>>()

    /** inAppPrices as the event screens name it (the princess event's price). */
    @JvmField
    val productData: LiveData<HashMap<String, SkuPrice>> = inAppPrices

    /** Subscriptions' prices by product id. */
    @JvmField
    val subsPrices = MutableLiveData<HashMap<String, SkuPrice>>()

    /** The outcome of the latest purchase flow: true when it was paid. */
    @JvmField
    val purchaseResult = MutableLiveData<Boolean>()

    /** The purchases the player owns, and after a paid flow also the purchases just paid. */
    @JvmField
    val billingLiveData = MutableLiveData<List<Purchase>>()

    /** Whether the player owns a remove-ads product. */
    val isRemoveAd: LiveData<Boolean> = billingLiveData.map { purchases ->
        purchases.any { purchase -> purchase.products.any { it == "6.99_remove_ads" || it == "5.99usd_removeads" } }
    }

    /** The in-app products' prices by product id, as the reward dialogs read them. */
    val skuDetails: LiveData<HashMap<String, SkuPrice>>
        get() = inAppPrices

    /** The hints the store dialogs watch (whether unlimited hints are held). */
    @JvmField
    val hintRepository = HintRepository()

    /** hintRepository as the promotion store names it. */
    val hintsStore: HintRepository
        get() = hintRepository

    /**
     * A purchase a store dialog asked for (product id and kind), handed to the dialog that watches
     * it, which starts the purchase flow unless the product is already owned. Like purchaseEvent, a
     * dialog opened later does not hear an earlier pick.
     */
    @JvmField
    val purchaseData: MutableLiveData<SkuPurchase> = picks()

    /** The store's state as the promotion store reads it: the in-app products' prices by id. */
    val stateData: LiveData<HashMap<String, SkuPrice>>
        get() = inAppPrices

    private val client = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
    private val details = HashMap<String, ProductDetails>()
    private val owned = HashMap<String, List<Purchase>>()
    private var callback: ((Boolean) -> Unit)? = null

    /** Every product's price by product id (in-app and subscriptions), as the store pages show them. */
    @JvmField
    val billingState = MediatorLiveData<HashMap<String, SkuPrice>>().apply {
        val merge = { _: HashMap<String, SkuPrice>? -> value = HashMap(inAppPrices.value.orEmpty() + subsPrices.value.orEmpty()) }
        addSource(inAppPrices, merge)
        addSource(subsPrices, merge)
    }

    /**
     * A product the player picked on a store page, for that page to start its purchase. An observer
     * hears only the picks made after it started observing, so a page opened later starts none.
     */
    @JvmField
    val purchaseEvent: MutableLiveData<SkuPurchase> = picks()

    private fun picks(): MutableLiveData<SkuPurchase> = object : MutableLiveData<SkuPurchase>() {
        private var picks = 0
        private val heard = HashMap<Observer<in SkuPurchase>, Observer<SkuPurchase>>()

        override fun setValue(value: SkuPurchase?) {
            picks++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in SkuPurchase>) {
            val seen = picks
            val onPick = Observer<SkuPurchase> { if (picks > seen) observer.onChanged(it) }
            heard[observer] = onPick
            super.observe(owner, onPick)
        }

        override fun removeObserver(observer: Observer<in SkuPurchase>) {
            val onPick = heard.remove(observer)
            if (onPick != null) super.removeObserver(onPick) else super.removeObserver(observer)
        }
    }

    /** The purchases the player owns (billingLiveData). */
    @JvmField
    val purchases: LiveData<List<Purchase>> = billingLiveData

    /** Whether the player is a subscriber, following the owned purchases. */
    @JvmField
    val purchaseState: LiveData<Boolean> = billingLiveData.map { isVip() }

    /** The player owns a paid purchase (a subscription or a pack kept as owned). */
    fun isPurchased(): Boolean = owned.values.flatten().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /** The seasonal (Halloween) pictures are the paying player's: one who owns a paid purchase. */
    fun hasHalloweenPack(): Boolean = isPurchased()

    init {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPrices(BillingClient.ProductType.INAPP, SkuConfig.getInAppSkus(), inAppPrices)
                    queryPrices(BillingClient.ProductType.SUBS, SkuConfig.getSubscriptionSkus(), subsPrices)
                    queryOwned(BillingClient.ProductType.INAPP)
                    queryOwned(BillingClient.ProductType.SUBS)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryPrices(type: String, ids: Collection<String>, target: MutableLiveData<HashMap<String, SkuPrice>>) {
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, list ->
            val prices = HashMap<String, SkuPrice>()
            for (product in list) {
                details[product.productId] = product
                prices[product.productId] = priceOf(product)
            }
            target.postValue(prices)
        }
    }

    private fun priceOf(product: ProductDetails): SkuPrice {
        val oneTime = product.oneTimePurchaseOfferDetails
        if (oneTime != null) {
            return SkuPrice(product.productId, product.productType, oneTime.formattedPrice, oneTime.priceAmountMicros, oneTime.priceCurrencyCode)
        }
        val phase = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        return SkuPrice(product.productId, product.productType, phase?.formattedPrice, phase?.priceAmountMicros, phase?.priceCurrencyCode ?: "USD")
    }

    private fun queryOwned(type: String) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { _, purchases ->
            owned[type] = purchases
            billingLiveData.postValue(owned.values.flatten())
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { id -> id in SkuConfig.getSubscriptionSkus() } }) {
                FeatureFlags.isSubscribed = true
                PaintingApplication.isPremiumUser = true
                RewardHintManager.setUnlimitedHints(getApplication(), true)
            }
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { id -> id in REMOVE_ADS_SKUS } }) PrefUtils.putBoolean(getApplication(), KEY_ADS_REMOVED, true)
        }
    }

    /**
     * Starts the store's purchase flow for a product; callback hears whether it was paid. A product
     * the store has not listed is answered unpaid at once.
     */
    fun launchPurchase(activity: Activity, productId: String, productType: String, callback: ((Boolean) -> Unit)? = null) {
        val product = details[productId]
        if (product == null || product.productType != productType) {
            purchaseResult.value = false
            callback?.invoke(false)
            return
        }
        this.callback = callback
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        product.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val paid = (purchases ?: emptyList()).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK && paid.isNotEmpty()
        if (ok) {
            paid.forEach(::grant)
            billingLiveData.value = owned.values.flatten() + paid
        }
        purchaseResult.value = ok
        if (ok) PurchaseViewModel.notifyPurchased()
        val listener = callback
        callback = null
        listener?.invoke(ok)
    }

    /** Adds a paid pack to the player's stock and consumes it; keeps anything else as owned. */
    private fun grant(purchase: Purchase) {
        val prefs = getApplication<Application>().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        var consumable = false
        for (id in purchase.products) {
            val props = PROPS_PACKS[id]
            val hints = HINT_PACKS[id]
            val diamonds = DIAMOND_PACKS[id]
            if (id in SINGLE_USE_SKUS) {
                consumable = true
            } else if (diamonds != null) {
                DiamondViewModel(getApplication()).addDiamonds(diamonds)
                consumable = true
            } else if (props != null) {
                prefs.edit().putInt(KEY_PROPS, prefs.getInt(KEY_PROPS, 0) + props).apply()
                consumable = true
            } else if (hints != null) {
                prefs.edit().putInt(HintRewardViewModel.KEY_COUNT, prefs.getInt(HintRewardViewModel.KEY_COUNT, HintRewardViewModel.DEFAULT_COUNT) + hints).apply()
                consumable = true
            } else if (SkuConfig.isUnlimitedHintSku(id)) {
                RewardHintManager.setUnlimitedHints(getApplication(), true)
            } else if (id in REMOVE_ADS_SKUS) {
                prefs.edit().putBoolean(KEY_ADS_REMOVED, true).apply()
            }
        }
        if (consumable) {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
        } else {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _ ->
                queryOwned(BillingClient.ProductType.INAPP)
                queryOwned(BillingClient.ProductType.SUBS)
            }
        }
    }

    /** Whether a paid subscription is owned (the player is VIP). */
    fun isVip(): Boolean = billingLiveData.value.orEmpty().any { purchase ->
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in SkuConfig.getSubscriptionSkus() }
    }

    fun isSubscribed(): Boolean = isVip()

    /** Whether unlimited hints were bought (granted into "misc_prefs" on purchase). */
    fun hasUnlimitedHints(): Boolean =
        getApplication<Application>().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean(HintRewardViewModel.KEY_UNLIMITED, false)

    override fun onCleared() {
        client.endConnection()
    }

    companion object {
        const val KEY_PROPS = "prefEventsPropsCount"
        const val KEY_ADS_REMOVED = "prefAdsRemoved"
        private val REMOVE_ADS_SKUS = setOf("6.99_remove_ads", "5.99usd_removeads")

        /** Bought once per use (the screen that sold it grants it) and consumed. */
        private val SINGLE_USE_SKUS = setOf("1.99_unlock_card_event_pics")
        private val PROPS_PACKS = mapOf("0.99_2000cardprops" to 2000, "1.99_5000cardprops" to 5000, "6.99_50000cardprops" to 50000)
        /** The promotion store's diamond packs (coin packs in the jigsaw build): diamonds each brings. */
        @JvmField
        val DIAMOND_PACKS = mapOf("0.99usd_100diamonds" to 100, "1.99usd_300diamonds" to 300, "3.99usd_800diamonds" to 800)
        @JvmField
        val HINT_PACKS = mapOf("1.99usd_12hints" to 12, "3.99_50hints" to 50, "5.99usd_50hints" to 50)

        /** launchPurchase as Java calls it with Kotlin's default-argument mask. */
        @JvmStatic
        fun launchPurchase(viewModel: BillingViewModel, activity: Activity, productId: String, productType: String, callback: ((Boolean) -> Unit)?, mask: Int) {
            viewModel.launchPurchase(activity, productId, productType, callback)
        }
    }
}
