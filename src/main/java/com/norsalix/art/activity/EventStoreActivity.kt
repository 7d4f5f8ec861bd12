/*
 * Store screen for props packs, hint packs and weekly or monthly subscriptions. initViews binds
 * the layout and fills prices: in-app prices come from the billing view model's price map, and the
 * two subscription prices come from priceListener. It then wires each item to showPurchase or
 * bindPurchaseView with a callback that updates state after a purchase. The stored
 * prefIsUnlimitedPropsCount flag drives both applyUnlimitedLock and the count text in
 * refreshPropsCount, and prefsListener reruns them when that flag or the props count changes in
 * misc_prefs. The weekly and monthly cards act as a two-way toggle, and the subscribe button buys
 * the choice kept in lastSku.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.LegacyPrefs
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SkuInfo
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.view.EventStorePropsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventStoreActivity : BaseHintStoreActivity() {
    companion object {
        /**
         * Count shown when no props count is stored; refreshPropsCount passes it as the default to
         * PrefUtils.getInt.
         */
        const val DEFAULT_COUNT = 0
    }

    override fun getScreenName(): String = ""
    override val storeTitle: String? = null

    lateinit var weeklyView: View
    var weeklySelectedView: View? = null
    var weeklyNormalView: View? = null
    var weeklyNormalPrice: AppCompatTextView? = null
    var weeklySelectedPrice: AppCompatTextView? = null

    lateinit var monthlyView: View
    var monthlySelectedView: View? = null
    var monthlyNormalView: View? = null
    var monthlyNormalPrice: AppCompatTextView? = null
    var monthlySelectedPrice: AppCompatTextView? = null

    var propsCountText: AppCompatTextView? = null
    var props2000View: EventStorePropsView? = null
    var props5000View: EventStorePropsView? = null
    var props50000View: EventStorePropsView? = null
    var propsUnlimitedView: EventStorePropsView? = null
    var hints50View: EventStorePropsView? = null
    var hintUnlimitedView: EventStorePropsView? = null
    var subscribeView: AppCompatTextView? = null

    lateinit var billingViewModel: BillingViewModel

    /**
     * SKU of the selected subscription card, or empty until one is tapped; the subscribe button
     * does nothing while it is empty, and initViews ends by selecting the monthly card so it
     * starts as the monthly SKU.
     */
    var lastSku = ""

    /**
     * Each subscription price goes to both the normal and the selected text view of its card, so
     * the price is right whichever card state is visible; a null price shows as empty text and any
     * other key is ignored.
     */
    private val priceListener = object : PriceMapListener() {
        override fun onPricesLoaded(map: HashMap<String, SkuInfo>) {
            map.forEach {
                when (it.key) {
                    "6.99_weekly_subscribe" -> {
                        weeklyNormalPrice?.text = it.value.price ?: ""
                        weeklySelectedPrice?.text = it.value.price ?: ""
                    }
                    "9.99usd_month_discount" -> {
                        monthlyNormalPrice?.text = it.value.price ?: ""
                        monthlySelectedPrice?.text = it.value.price ?: ""
                    }
                }
            }
        }
    }

    // Keeps the props views in sync when the stored props state changes elsewhere
    val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        key ?: return@OnSharedPreferenceChangeListener
        // A null key ends the listener early; of the rest, only the unlimited flag and the props
        // count trigger a refresh.
        if (key == "prefIsUnlimitedPropsCount") {
            applyUnlimitedLock()
        } else if (key == "prefEventsPropsCount") {
            refreshPropsCount()
        }
    }

    override fun getPriceListener(): PriceMapListener = priceListener

    fun onEvent(position: Int) {}

    override fun initViews() {
        setContentView(R.layout.activity_event_store)
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        // Marks the promotion as shown: below API 26 through LegacyPrefs, otherwise directly in
        // misc_prefs, the same split UnlimitedPropsPurchased uses.
        if (Build.VERSION.SDK_INT < 26) {
            LegacyPrefs.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            val sharedPreferences =
                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }
        weeklyView = findViewById(R.id.view_subscribe_weekly)
        weeklyNormalView = weeklyView.findViewById(R.id.cl_week_normal)
        weeklySelectedView = weeklyView.findViewById(R.id.cl_week_selected)
        // Both cards use the ids tv_price_normal and tv_price_selected, so each lookup is scoped
        // to its own card view rather than the activity.
        weeklyNormalPrice = weeklyView.findViewById(R.id.tv_price_normal)
        weeklySelectedPrice = weeklyView.findViewById(R.id.tv_price_selected)
        monthlyView = findViewById(R.id.view_subscribe_monthly)
        monthlyNormalView = monthlyView.findViewById(R.id.cl_month_normal)
        monthlySelectedView = monthlyView.findViewById(R.id.cl_month_selected)
        monthlyNormalPrice = monthlyView.findViewById(R.id.tv_price_normal)
        monthlySelectedPrice = monthlyView.findViewById(R.id.tv_price_selected)
        props2000View = findViewById(R.id.tv_props_2000)
        props5000View = findViewById(R.id.tv_props_5000)
        props50000View = findViewById(R.id.tv_props_50000)
        propsUnlimitedView = findViewById(R.id.tv_props_unlimited)
        hints50View = findViewById(R.id.tv_hints_50)
        hintUnlimitedView = findViewById(R.id.tv_hint_unlimited)
        propsCountText = findViewById(R.id.tv_props_count)
        subscribeView = findViewById(R.id.tv_subscribe)

        // Keys not matched below are skipped, and a null price shows as empty text.
        billingViewModel.inAppPrices.observe(this) { map ->
            (map as HashMap<String, SkuInfo>).forEach {
                when (it.key) {
                    "0.99_2000cardprops" -> {
                        props2000View?.setPrice(it.value.price ?: "")
                    }
                    "1.99_5000cardprops" -> {
                        props5000View?.setPrice(it.value.price ?: "")
                    }
                    "6.99_50000cardprops" -> {
                        props50000View?.setPrice(it.value.price ?: "")
                    }
                    "9.99_unlimitedcardprops" -> {
                        propsUnlimitedView?.setPrice(it.value.price ?: "")
                    }
                    "3.99_50hints" -> {
                        hints50View?.setPrice(it.value.price ?: "")
                    }
                    "9.99usd_unlimitedhints" -> {
                        hintUnlimitedView?.setPrice(it.value.price ?: "")
                    }
                }
            }
        }
        // Shows the current count right away instead of waiting for a pref change.
        refreshPropsCount()

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        // Tapping a card records its SKU and switches the toggle; showWeeklySelected also resets
        // the monthly card, so only one card looks selected.
        weeklyView.setOnClickListener {
            lastSku = "6.99_weekly_subscribe"
            weeklyView.isSelected = true
            showWeeklySelected(true)
        }
        monthlyView.setOnClickListener {
            lastSku = "9.99usd_month_discount"
            monthlyView.isSelected = true
            showMonthlySelected(true)
        }
        // The three props packs only refresh the count after purchase, while the unlimited pack
        // also sets the unlimited flag through InAppUnlimitedPurchased.
        props2000View?.setOnClickListener {
            showPurchase("0.99_2000cardprops", "inapp", PropsCountRefreshHandlerSmall(this))
        }
        props5000View?.setOnClickListener {
            showPurchase("1.99_5000cardprops", "inapp", PropsCountRefreshHandlerMedium(this))
        }
        props50000View?.setOnClickListener {
            showPurchase("6.99_50000cardprops", "inapp", PropsCountRefreshHandlerLarge(this))
        }
        propsUnlimitedView?.setOnClickListener {
            showPurchase("9.99_unlimitedcardprops", "inapp", InAppUnlimitedPurchased(this))
        }
        hints50View?.setOnClickListener {
            // The 50 hints pack has an empty callback, so nothing on this screen changes after it
            // is bought.
            showPurchase("3.99_50hints", "inapp") {}
        }
        // The unlimited hints view locks once it is reported purchased; a false result leaves it
        // as it is.
        bindPurchaseView(hintUnlimitedView, "9.99usd_unlimitedhints", "inapp") { purchased ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (purchased) {
                    hintUnlimitedView?.setLock(true)
                }
            }
        }
        // Buys lastSku as a subscription; UnlimitedPropsPurchased then sets the unlimited props
        // flag.
        subscribeView?.setOnClickListener {
            if (lastSku.isNotEmpty()) {
                showPurchase(lastSku, "subs", UnlimitedPropsPurchased(this))
            }
        }
        // Only a true result re-reads the unlimited flag; a false or null state changes nothing.
        billingViewModel.purchaseResult.observe(this) { state ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (state == true) {
                    applyUnlimitedLock()
                }
            }
        }
        // Sets the initial lock state from the stored flag.
        applyUnlimitedLock()

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            PaymentConst.onClickTermsOfService(this)
        }
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            PaymentConst.onClickPrivacyPolicy(this)
        }

        // Runs after the listeners are set, so the monthly click handler fires: lastSku becomes
        // the monthly SKU and the monthly card shows as selected.
        monthlyView.performClick()
    }

    /**
     * Registers prefsListener on misc_prefs; onDestroy unregisters the same instance, so it only
     * reacts while this activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences =
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        val sharedPreferences =
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Locks or unlocks the four props packs together from the stored flag, treating an absent flag
     * as unlocked; the hint views are not touched.
     */
    fun applyUnlimitedLock() {
        val sharedPreferences =
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val lock = sharedPreferences.getBoolean("prefIsUnlimitedPropsCount", false)
        props2000View?.setLock(lock)
        props5000View?.setLock(lock)
        props50000View?.setLock(lock)
        propsUnlimitedView?.setLock(lock)
    }

    /**
     * Reads prefs on the IO dispatcher and switches to Main for the text. With the unlimited flag
     * set it shows the infinity sign and skips the count; otherwise it shows the stored count, or
     * 0 when none is stored. Runs in billingViewModel's scope, so billingViewModel must already be
     * set.
     */
    fun refreshPropsCount() {
        billingViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (PrefUtils.getBoolean(this@EventStoreActivity, "prefIsUnlimitedPropsCount", false)) {
                withContext(Dispatchers.Main) {
                    propsCountText?.text = "∞"
                }
                return@launch
            }
            val count = PrefUtils.getInt(this@EventStoreActivity, DEFAULT_COUNT, "prefEventsPropsCount")
            withContext(Dispatchers.Main) {
                propsCountText!!.text = count.toString()
            }
        }
    }

    /**
     * Selecting monthly calls showWeeklySelected(false), which only swaps the weekly layouts, so
     * the two methods never recurse more than one step. Example: tapping monthly shows
     * cl_month_selected and hides cl_month_normal, then shows cl_week_normal and hides
     * cl_week_selected.
     */
    fun showMonthlySelected(isSelected: Boolean) {
        if (isSelected) {
            monthlySelectedView?.visibility = View.VISIBLE
            monthlyNormalView?.visibility = View.GONE
            weeklyView.isSelected = false
            showWeeklySelected(false)
        } else {
            monthlySelectedView?.visibility = View.GONE
            monthlyNormalView?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of showMonthlySelected; true here deselects the monthly card through
     * showMonthlySelected(false).
     */
    fun showWeeklySelected(isSelected: Boolean) {
        if (isSelected) {
            weeklySelectedView?.visibility = View.VISIBLE
            weeklyNormalView?.visibility = View.GONE
            monthlyView.isSelected = false
            showMonthlySelected(false)
        } else {
            weeklySelectedView?.visibility = View.GONE
            weeklyNormalView?.visibility = View.VISIBLE
        }
    }

    /**
     * Passes each touch event to DetectTouchUtils before normal dispatch, and returns whatever the
     * default dispatch returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev)
    }
}
