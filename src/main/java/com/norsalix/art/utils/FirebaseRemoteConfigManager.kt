package com.norsalix.art.utils

import android.content.Context
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The app's remote configuration: Firebase Remote Config with the app's defaults ([defaults]).
 * Each read takes the remote value when one was received and is not empty, else the default the
 * caller passes (or the app's default). configValues holds the values in force, receivedTime when
 * a fetch last completed (0: never).
 */
class FirebaseRemoteConfigManager private constructor() {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** The app's defaults, as set on Remote Config. */
    @JvmField
    val defaults: HashMap<String, Any> = HashMap(DEFAULTS)

    val defaultValues: HashMap<String, Any>
        get() = defaults

    /** The values in force: the defaults with the received values over them. */
    @JvmField
    val configValues: HashMap<String, Any> = HashMap(DEFAULTS)

    /** When a fetch last completed, in milliseconds; 0 when none has. */
    @JvmField
    var receivedTime: Long = 0

    init {
        remoteConfig.setDefaultsAsync(defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                receivedTime = System.currentTimeMillis()
                refreshValues()
            } else {
                Log.w(TAG, "fetch failed", task.exception)
            }
        }
    }

    private fun refreshValues() {
        synchronized(configValues) {
            for ((key, value) in remoteConfig.all) {
                if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) configValues[key] = value.asString()
            }
        }
    }

    private fun hasValue(key: String): Boolean =
        remoteConfig.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC &&
            remoteConfig.getValue(key).asString().isNotEmpty()

    fun getString(key: String, defaultValue: String): String =
        if (hasValue(key)) remoteConfig.getString(key) else defaultValue

    fun getLong(key: String, defaultValue: Long): Long =
        if (hasValue(key)) remoteConfig.getValue(key).asString().trim().toLongOrNull() ?: defaultValue else defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        if (hasValue(key)) remoteConfig.getBoolean(key) else defaultValue

    private fun flag(key: String): Boolean = getBoolean(key, defaults[key] as? Boolean ?: false)

    private fun number(key: String): Long = getLong(key, defaults[key] as? Long ?: 0L)

    private fun text(key: String): String = getString(key, defaults[key] as? String ?: "")

    fun isCardEventEnabled(): Boolean = flag(KEY_CARD_EVENT)
    fun isContinueAdEnabled(): Boolean = flag(KEY_CONTINUE_AD)
    fun isEnterAdRecordEnabled(): Boolean = flag(KEY_ENTER_AD_RECORD)
    fun isHalloweenPromotionEnabled(): Boolean = flag(KEY_HALLOWEEN_PROMOTION)
    fun isIabButtonEnabled(): Boolean = flag(KEY_IAB_BUTTON)
    fun isNewEventTabEnabled(): Boolean = flag(KEY_NEW_EVENT_TAB)
    fun isNewRewardWindowEnabled(): Boolean = flag(KEY_NEW_REWARD_WINDOW)
    fun isNewStoreEnabled(): Boolean = flag(KEY_NEW_STORE)
    fun isRemoveAdsEnabled(): Boolean = flag(KEY_REMOVE_ADS)
    fun isStoreButtonEnabled(): Boolean = flag(KEY_STORE_BUTTON)
    fun isStoreOpenForAll(): Boolean = flag(KEY_STORE_OPEN_FOR_ALL)
    fun isUnlockByInterstitial(): Boolean = flag(KEY_UNLOCK_INTERSTITIAL)
    fun isUnlockInterEnabled(): Boolean = isUnlockByInterstitial()
    fun isUnlockLoadingEnabled(): Boolean = flag(KEY_UNLOCK_LOADING)
    fun isMonthlyWeeklyPriceEnabled(): Boolean = flag(KEY_MONTHLY_WEEKLY_PRICE)

    /** Painting progress (percent) at which the double-hints gift shows. */
    fun getDoubleHintsProgress(): Long = number(KEY_DOUBLE_HINTS_PROGRESS)

    /** Painting progress (percent) at which the card-event gift shows. */
    fun getCardGiftProgress(): Long = number(KEY_CARD_GIFT_PROGRESS)

    /** The event ids recommended on the event tab, in order (comma-separated in the config). */
    fun getRecommendEventKeys(): List<String> =
        text(KEY_RECOMMEND_EVENTS).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The remote task-list layout (JSON), or null when none is set or it does not parse. */
    fun getTaskListConfig(): TaskListConfig? {
        val json = text(KEY_TASK_LIST_CONFIG)
        if (json.isBlank()) return null
        return try {
            Gson().fromJson(json, TaskListConfig::class.java)
        } catch (e: RuntimeException) {
            Log.w(TAG, "bad $KEY_TASK_LIST_CONFIG", e)
            null
        }
    }

    /** The task-list layout: the lists shown and the page each one leads to. */
    class TaskListConfig(var tasks: List<Task>? = null) {
        class Task(var targetPage: Int = 0, var targetKey: String? = null)
    }

    companion object {
        private const val TAG = "RemoteConfig"

        const val KEY_CARD_EVENT = "card_event_enable"
        const val KEY_CONTINUE_AD = "continue_ad_enable"
        const val KEY_ENTER_AD_RECORD = "enter_ad_record_enable"
        const val KEY_HALLOWEEN_PROMOTION = "halloween_promotion_enable"
        const val KEY_IAB_BUTTON = "iab_button_enable"
        const val KEY_NEW_EVENT_TAB = "new_event_tab_enable"
        const val KEY_NEW_REWARD_WINDOW = "new_reward_window_enable"
        const val KEY_NEW_STORE = "new_store_enable"
        const val KEY_REMOVE_ADS = "remove_ads_enable"
        const val KEY_STORE_BUTTON = "store_button_enable"
        const val KEY_STORE_OPEN_FOR_ALL = "store_open_for_all"
        const val KEY_UNLOCK_INTERSTITIAL = "unlock_by_interstitial"
        const val KEY_UNLOCK_LOADING = "unlock_loading_enable"
        const val KEY_MONTHLY_WEEKLY_PRICE = "monthly_weekly_price_enable"
        const val KEY_DOUBLE_HINTS_PROGRESS = "double_hints_progress"
        const val KEY_CARD_GIFT_PROGRESS = "card_gift_progress"
        const val KEY_RECOMMEND_EVENTS = "recommend_event_keys"
        const val KEY_TASK_LIST_CONFIG = "task_list_config"

        /** The app's defaults: what holds until (and unless) the server sends other values. */
        @JvmField
        val DEFAULTS: Map<String, Any> = mapOf(
            "auto_save" to true,
            "new_event_ui_enable" to true,
            "non_fatal_report_ratio" to 30L,
            "admin_version_code" to 0L,
            "halloween_activity_end_time" to "2024-11-02",
            "show_unlockimage_dialog" to "on",
            "unlock_additional_admob_reward_video" to "off",
            "yearly_subscription_freetrial_enable" to true,
            KEY_CARD_EVENT to true,
            KEY_CONTINUE_AD to false,
            KEY_ENTER_AD_RECORD to true,
            KEY_HALLOWEEN_PROMOTION to true,
            KEY_IAB_BUTTON to true,
            KEY_NEW_EVENT_TAB to true,
            KEY_NEW_REWARD_WINDOW to true,
            KEY_NEW_STORE to true,
            KEY_REMOVE_ADS to true,
            KEY_STORE_BUTTON to true,
            KEY_STORE_OPEN_FOR_ALL to true,
            KEY_UNLOCK_INTERSTITIAL to false,
            KEY_UNLOCK_LOADING to true,
            KEY_MONTHLY_WEEKLY_PRICE to false,
            KEY_DOUBLE_HINTS_PROGRESS to 30L,
            KEY_CARD_GIFT_PROGRESS to 60L,
            KEY_RECOMMEND_EVENTS to "",
            KEY_TASK_LIST_CONFIG to ""
        )

        @JvmField
        var defaultInstance: FirebaseRemoteConfigManager? = null

        /** The manager, made (and Remote Config set up) on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfigManager =
            defaultInstance ?: FirebaseRemoteConfigManager().also { defaultInstance = it }

        @JvmStatic
        fun getInstance(context: Context?): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun initInstance(context: Context?): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun get(context: Context?): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun obtain(context: Context?): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun getStoreConfig(context: Context?): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun current(): FirebaseRemoteConfigManager = getInstance()

        @JvmStatic
        fun getDefault(): FirebaseRemoteConfigManager = getInstance()
    }
}
