/*
 * Shows a non-cancelable store dialog of diamond, coin, hint and premium packs, picking one of two
 * layouts by app flavor and wiring each pack's view to a click listener. Purchases go through a
 * BillingViewModel scoped to the host activity: onViewCreated registers three observers on it and
 * onDestroy removes them, so mBillingViewModel is only usable after onViewCreated has run.
 * notifySkuPurchased blocks a second purchase of an already owned subscription or unlimited hints
 * and otherwise starts the billing flow. A rewarded-ad controller is loaded in onCreate, marked
 * active only between onResume and onPause, and destroyed with the dialog.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdControllerFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppFlavor
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BuildConfig
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.CloudSyncManager
import com.ixvonix.lib.CoinStoreViewModel
import com.ixvonix.lib.CoinStoreViewModelFactory
import com.ixvonix.lib.DialogClickListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.FragmentClickListener
import com.ixvonix.lib.HintsObserver
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MerchandiseStore
import com.ixvonix.lib.PreferenceStore
import com.ixvonix.lib.PremiumClickListener
import com.ixvonix.lib.PurchaseObserver
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.SkuManager
import com.ixvonix.lib.SkuPurchase
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.StoreClickListener
import com.ixvonix.lib.StoreItemClickListener
import com.ixvonix.lib.StorePriceClickListener
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewClickHandler
import com.ixvonix.lib.WindowStyleHelper
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.DmfCantellBookTextView

import java.util.Calendar
import java.util.Date

class PromotionStoreDialog : BaseDialogFragment() {
    
    /**
     * canShow and isIabDiamondEnabled read the same build-time flag, so they always give the same
     * answer.
     */
    companion object {
        @JvmField
        val TAG: String = PromotionStoreDialog::class.java.simpleName

        // Swaps the loading indicator for the video icon on the ad diamonds item.
        @JvmStatic
        fun hideAdLoading(dialog: PromotionStoreDialog) {
            // Both views are lateinit and assigned in onViewCreated, so calling this earlier
            // throws UninitializedPropertyAccessException.
            dialog.pbAdLoading.visibility = View.GONE
            dialog.ivAdDiamondVideo.visibility = View.VISIBLE
        }

        // The Factory's members as the callers name them on the companion.
        @JvmStatic
        fun isIabDiamondEnabled(context: Context): Boolean = Factory.isIabDiamondEnabled(context)

        /** Whether the diamond store may be shown (in-app diamonds are sold in this build). */
        @JvmStatic
        fun canShow(context: Context): Boolean = Factory.isIabDiamondEnabled(context)

        @JvmStatic
        fun newInstance(from: String): PromotionStoreDialog = Factory.newInstance(from)
    }

    /**
     * Assigned in onViewCreated; reading either before then throws.
     */
    lateinit var ivAdDiamondVideo: AppCompatImageView
    lateinit var pbAdLoading: ProgressBar

    /**
     * Nullable because the views are looked up with safe calls, and findViewById returns null when
     * the inflated layout (jigsaw or regular) has no view with that id.
     */
    var diamonds100Price: AppCompatTextView? = null
    var diamonds300Price: AppCompatTextView? = null
    var diamonds800Price: AppCompatTextView? = null
    var unlimitedHintsLayout: ConstraintLayout? = null
    var unlimitedHintsPrice: AppCompatTextView? = null
    var unlimitedHintsOriginPrice: AppCompatTextView? = null
    var diamonds600Hints20Layout: ConstraintLayout? = null
    var diamonds600Hints20Date: AppCompatTextView? = null
    /**
     * Unlike the price views this one is lateinit, so both layouts must contain its id.
     */
    lateinit var consumeDiamondCount: AppCompatTextView
    var coins400Layout: ConstraintLayout? = null
    var coins400Price: AppCompatTextView? = null
    var coins1000Layout: ConstraintLayout? = null
    var coins1000Price: AppCompatTextView? = null
    var coins2000Layout: ConstraintLayout? = null
    var coins2000Price: AppCompatTextView? = null

    lateinit var storeViewModel: DiamondViewModel
    lateinit var mBillingViewModel: BillingViewModel
    /**
     * Set to true only when onViewCreated registers the billing observers.
     */
    var billingObserved: Boolean = false
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, and
     * throws if that thread has none.
     */
    val handler = Handler()

    /**
     * Fixed once per instance; it prefixes analytics event names, e.g. "DiamondStore_onCreate" in
     * the non-jigsaw flavor.
     */
    @JvmField
    val storeType = if (AppFlavor.isJigsaw()) "CoinStore" else "DiamondStore"

    /** storeType as the click listeners name it. */
    val eventPrefix: String
        get() = storeType

    var hasPendingPurchase = false

    /**
     * One controller per dialog: loaded in onCreate, toggled active in onResume and onPause,
     * destroyed in onDestroy.
     */
    val adManager: AdController = AdControllerFactory.create()

    object Factory {
        @JvmStatic
        fun isIabDiamondEnabled(context: Context): Boolean {
            // A compile-time constant, so the answer never changes at run time.
            return BuildConfig.iabDiamond
        }

        @JvmStatic
        fun newInstance(from: String): PromotionStoreDialog {
            return PromotionStoreDialog().apply {
                // Back presses and outside touches do not dismiss the dialog, so it only closes
                // through its own listeners or the dismiss calls in notifySkuPurchased.
                isCancelable = false
                arguments = Bundle().apply {
                    // Read back in onCreate for the onCreate analytics event; a missing value is
                    // logged as an empty string.
                    putString("extra_from", from)
                }
            }
        }
    }

    fun notifySkuPurchased(purchase: SkuPurchase) {
        LogUtils.debug(TAG, "notifySkuPurchased, purchase: $purchase")
        // Returns silently when the fragment is detached, since both the toast and the billing
        // flow need the host activity.
        val hostActivity = activity ?: return

        // TextUtils.isEmpty is also true for null, so past this check both fields are non-null.
        if (TextUtils.isEmpty(purchase.sku) || TextUtils.isEmpty(purchase.skuType)) {
            return
        }
        val sku = purchase.sku!!
        val purchaseToken = purchase.skuType!!
        // Subscription and unlimited hints SKUs are owned once, so if billing already reports them
        // a toast is shown and the dialog closes instead of buying again; any other SKU always
        // reaches launchPurchase.
        if (SkuManager.getSubscriptionSkus().contains(sku)) {
            if (mBillingViewModel.isSubscribed()) {
                ToastHelper.makeText(hostActivity, R.string.toast_message_already_subscribe, 0).show()
                // The state-loss variant still closes the dialog if it is called after the host's
                // state was saved.
                dismissAllowingStateLoss()
                return
            }
        } else if (SkuManager.isUnlimitedHintsSku(sku)) {
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.makeText(hostActivity, R.string.toast_message_already_unlimited_hints, 0).show()
                dismissAllowingStateLoss()
                return
            }
        }
        mBillingViewModel.launchPurchase(hostActivity, sku, purchaseToken)
    }

    /**
     * A pack the player tapped: handed to billing's purchase requests, which this dialog watches
     * (purchaseObserver) and starts through notifySkuPurchased.
     */
    fun handlePurchase(item: PurchaseRequest) {
        // Assigning value on a LiveData must happen on the main thread; the third field is always
        // null here.
        mBillingViewModel.purchaseData.value = SkuPurchase(item.sku, item.skuType, null)
    }

    /**
     * Kept as fields so that onDestroy can remove the exact same instances it registered.
     */
    val purchaseObserver = PurchaseObserver(this, 8)

    val stateObserver = StateObserver(this, 5)

    val hintsObserver = HintsObserver(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no host activity, the view models, the analytics event and the ad load are all
        // skipped.
        val hostActivity = activity ?: return
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)

        initDialog()
        val factory = DiamondViewModelFactory(hostActivity.application)
        // Scoped to this fragment, so it is cleared with the dialog, unlike the activity-scoped
        // billing model.
        storeViewModel = ViewModelProvider(this, factory)[DiamondViewModel::class.java]

        val coinStoreFactory = CoinStoreViewModelFactory(hostActivity.application)
        val coinStoreViewModel = ViewModelProvider(this, coinStoreFactory)[CoinStoreViewModel::class.java]
        
        val from = arguments?.getString("extra_from") ?: ""
        Analytics.logEvent(BundleFactory.of("from", from), "${storeType}_onCreate")

        adManager.load(activity ?: return, null)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = if (AppFlavor.isJigsaw()) R.layout.dialog_promotion_store_jigsaw else R.layout.dialog_promotion_store
        // The two layouts need not hold the same views, which is why most view lookups below use
        // safe calls.
        val rootView = inflater.inflate(layoutId, container)
        dialog?.window?.let { WindowStyleHelper.apply(0, it, 1) }
        return rootView
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The observers are bound to the activity's lifecycle and would outlive the dialog, so
        // they must be removed here; this needs mBillingViewModel, which only onViewCreated
        // assigns.
        mBillingViewModel.purchaseData.removeObserver(purchaseObserver)
        mBillingViewModel.stateData.removeObserver(stateObserver)
        mBillingViewModel.hintsStore.hintsData.removeObserver(hintsObserver)
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the ad controller inactive while the dialog is not in the foreground.
        adManager.isActive = false
    }

    override fun onResume() {
        super.onResume()
        adManager.isActive = true
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val hostActivity = activity ?: return
        
        val closeButton = rootView.findViewById<AppCompatImageView>(R.id.iv_close)
        closeButton.setOnClickListener(ClickHandler(this, 11))

        val onSaleLottieView = rootView.findViewById<LottieAnimationView>(R.id.lv_on_sale)
        // Calendar months are zero-based, and fields left unset (milliseconds) keep the current
        // time's values; the sale animation shows only strictly between start and end.
        val dateStart = Calendar.getInstance().apply { set(2021, 11, 1, 0, 0, 0) }
        val dateEnd = Calendar.getInstance().apply { set(2022, 0, 6, 0, 0, 0) }
        val now = Date()
        onSaleLottieView.visibility =
            if (now.before(dateEnd.time) && dateStart.time.before(now)) View.VISIBLE else View.GONE

        val adDiamondsCountTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_ad_diamonds_count)
        // The ad-reward item always shows a fixed amount of 10.
        adDiamondsCountTextView?.text = getString(R.string.promotion_store_dialog_diamonds_count, 10)

        // Amounts come from MerchandiseStore by SKU; a SKU it does not know passes null to the
        // format string.
        rootView.findViewById<AppCompatTextView>(R.id.tv_100_diamonds_count)?.text =
            getString(R.string.promotion_store_dialog_diamonds_count, MerchandiseStore.findBySku("0.99usd_100diamonds")?.amount)
        rootView.findViewById<AppCompatTextView>(R.id.tv_300_diamonds_count)?.text =
            getString(R.string.promotion_store_dialog_diamonds_count, MerchandiseStore.findBySku("1.99usd_300diamonds")?.amount)
        rootView.findViewById<AppCompatTextView>(R.id.tv_800_diamonds_count)?.text =
            getString(R.string.promotion_store_dialog_diamonds_count, MerchandiseStore.findBySku("3.99usd_800diamonds")?.amount)

        // No safe call here, so both layouts must contain this container or inflating the dialog
        // throws.
        rootView.findViewById<ConstraintLayout>(R.id.cl_ad_diamond_container)
            .setOnClickListener(StoreItemClickListener(this, 0))
        // These assignments make hideAdLoading usable.
        ivAdDiamondVideo = rootView.findViewById<AppCompatImageView>(R.id.iv_ad_diamonds_video)
        pbAdLoading = rootView.findViewById<ProgressBar>(R.id.pb_progress_bar)

        diamonds100Price = rootView.findViewById<AppCompatTextView>(R.id.tv_100_diamonds_price)?.apply {
            setOnClickListener(StorePriceClickListener(this@PromotionStoreDialog, 0))
        }
        diamonds300Price = rootView.findViewById<AppCompatTextView>(R.id.tv_300_diamonds_price)?.apply {
            setOnClickListener(ViewClickHandler(this@PromotionStoreDialog, 5))
        }
        diamonds800Price = rootView.findViewById<AppCompatTextView>(R.id.tv_800_diamonds_price)?.apply {
            setOnClickListener(DialogClickListener(this@PromotionStoreDialog, 13))
        }
        rootView.findViewById<DmfCantellBookTextView>(R.id.tv_premium_title)?.text =
            getString(R.string.string_space_string,
                getString(R.string.app_name),
                getString(R.string.promotion_store_premium))
        rootView.findViewById<ConstraintLayout>(R.id.cl_premium)?.apply {
            setOnClickListener(PremiumClickListener(11, hostActivity, this@PromotionStoreDialog))
        }

        unlimitedHintsLayout = rootView.findViewById(R.id.cl_unlimited_hints)
        rootView.findViewById<ConstraintLayout>(R.id.cl_unlimited_hints_price)?.apply {
            setOnClickListener(StoreClickListener(this@PromotionStoreDialog, 1))
        }
        unlimitedHintsPrice = rootView.findViewById(R.id.tv_unlimited_hints_price)
        unlimitedHintsOriginPrice = rootView.findViewById(R.id.tv_unlimited_hints_origin_price)
        // Assigning replaces all the paint's other flags with the strike-through flag alone,
        // rather than adding it.
        unlimitedHintsOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        
        val alreadyBuyDiamonds600Hints20 = BuildConfig.IS_NEW_CHANNEL && hostActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefAlreadyBuy600Diamonds20Hints", false)
        diamonds600Hints20Layout = rootView.findViewById(R.id.cl_600_diamonds_20_hints)
        diamonds600Hints20Layout?.visibility = View.GONE

        rootView.findViewById<ConstraintLayout>(R.id.cl_600_diamonds_20_hints_price)?.apply {
            setOnClickListener(StoreItemClickListener(this@PromotionStoreDialog, 1))
        }
        diamonds600Hints20Date = rootView.findViewById(R.id.tv_600_diamonds_20_hints_date)
        if (diamonds600Hints20Layout?.visibility == View.VISIBLE) {
            val remoteConfigManager = FirebaseRemoteConfigManager.initInstance(context)
            val halloweenActivityEndTime = remoteConfigManager.getString(
                "halloween_activity_end_time",
                remoteConfigManager.defaultValues["halloween_activity_end_time"] as String
            )
            var month = "11"
            var day = "02"
            try {
                // Expects dash-separated parts with month and day second and third; with only two
                // parts month is read, then the third index throws, so month falls back to "11"
                // while day keeps "02".
                val dates = halloweenActivityEndTime.split("-")
                month = dates[1]
                day = dates[2]
            } catch (e: Exception) {
                month = "11"
            }

            diamonds600Hints20Date?.text = getString(R.string.sign_in_dialog_date, month, day)
        }
        val diamonds600Hints20Price = rootView.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_price)
        rootView.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_origin_price)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Non-null lookup: a layout without this id fails here.
        consumeDiamondCount = rootView.findViewById(R.id.tv_consume_diamond_count)

        coins400Layout = rootView.findViewById(R.id.cl_400_coins)
        coins400Price = rootView.findViewById(R.id.tv_400_coins_price)
        coins1000Layout = rootView.findViewById(R.id.cl_1000_coins)
        coins1000Price = rootView.findViewById(R.id.tv_1000_coins_price)
        coins2000Layout = rootView.findViewById(R.id.cl_2000_coins)
        coins2000Price = rootView.findViewById(R.id.tv_2000_coins_price)
        
        // The coin pack views are nullable, so in a layout without them no listener is set.
        coins400Layout?.apply {
            setOnClickListener(StorePriceClickListener(this@PromotionStoreDialog, 1))
        }

        coins1000Layout?.apply {
            setOnClickListener(StoreClickListener(this@PromotionStoreDialog, 0))
        }

        coins2000Layout?.setOnClickListener(FragmentClickListener(this@PromotionStoreDialog, 6))

        // Records that the promotion dialog was shown: below Android O through PreferenceStore,
        // otherwise directly in "misc_prefs", where the KTX edit applies asynchronously by
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PreferenceStore.putMiscBoolean("prefUnlimitedHintsPromotionDialogShown", true)
        } else {
            hostActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit { putBoolean(
                "prefUnlimitedHintsPromotionDialogShown", true) }
        }

        activity?.let {
            billingObserved = true
            // Activity-scoped, so the same BillingViewModel is shared with the host and survives
            // the dialog; that is why onDestroy must detach the observers.
            mBillingViewModel = ViewModelProvider(it)[BillingViewModel::class.java]

            mBillingViewModel.purchaseData.observe(it, purchaseObserver)
            mBillingViewModel.stateData.observe(it, stateObserver)
            mBillingViewModel.hintsStore.hintsData.observe(it, hintsObserver)
        }

        // The sync request is made only after the shown flag has been written above.
        CloudSyncManager.requestSync(hostActivity, "type_shared_preference")
    }

}
