/*
 * Builds the settings screen. onCreate picks one of three layouts by AppConfig mode, binds the
 * views and ties most switches to booleans in the "misc_prefs" shared preferences, writing each
 * change back as soon as it is toggled. Whether each row is shown depends on feature flags, VIP
 * and billing state and remote config, applied in sequence, so the last check to touch a view
 * decides what is shown. A preference listener is registered at the end of onCreate and removed in
 * onDestroy, and it redraws two thumbnails when another screen changes their keys. Clearing the
 * cache runs from a click or a granted permission, deletes files on the IO dispatcher and reports
 * the freed size in a toast on the main thread.
 */
package com.norsalix.art.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ExecuteStateRepository
import com.ixvonix.lib.FeatureConfig
import com.ixvonix.lib.Logger
import com.ixvonix.lib.LoginManager
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SessionChecker
import com.ixvonix.lib.StoragePaths
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.WidgetViewModel
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.activity.fragment.LoginDialogFragment
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.random.Random

class SettingsActivity : BaseActivity() {

    private var backButton: AppCompatImageView? = null
    private var toolbar: Toolbar? = null
    private var skinText: AppCompatTextView? = null
    private var skinThumb: AppCompatImageView? = null
    private var highlightAreasText: AppCompatTextView? = null
    private var highlightAreasThumb: AppCompatImageView? = null
    private var vibrationSwitch: SwitchCompat? = null
    private var autoChangeColorText: AppCompatTextView? = null
    private var autoChangeColorSwitch: SwitchCompat? = null
    private var doubleHintsText: AppCompatTextView? = null
    private var doubleHintsSwitch: SwitchCompat? = null
    private var starsText: AppCompatTextView? = null
    private var starsSwitch: SwitchCompat? = null
    private var orientationText: AppCompatTextView? = null
    private var orientationSwitch: SwitchCompat? = null
    private var showCompleteSwitch: SwitchCompat? = null
    private var effectText: AppCompatTextView? = null
    private var effectThumb: LottieAnimationView? = null
    private var removeAdsText: AppCompatTextView? = null
    private var vipThumb: AppCompatImageView? = null
    private var removeAdsGo: AppCompatImageView? = null
    private var remainCouponsText: AppCompatTextView? = null
    private var remainCouponsGo: AppCompatImageView? = null
    private var sectionDivider: View? = null
    private var musicSwitch: SwitchCompat? = null
    private var widgetText: AppCompatTextView? = null
    private var widgetTips: View? = null
    private lateinit var tvClearCache: AppCompatTextView
    private lateinit var tvRateUs: AppCompatTextView
    private lateinit var tvContactUs: AppCompatTextView
    private lateinit var tvPrivatePolicy: AppCompatTextView
    private lateinit var tvTermsOfService: AppCompatTextView
    private lateinit var tvLogOut: AppCompatTextView
    private lateinit var tvVersion: AppCompatTextView
    /**
     * Makes sure the effect analytics event is logged once per activity instance, even though
     * setupEffectAnimation runs again each time the listener sees "prefAnimEffectThumbnail"
     * change.
     */
    private var animEffectLogged = false
    /**
     * Counts taps on the version row. Only the seventh tap opens DeveloperActivity, because the
     * check is for equality; later taps keep counting and open nothing.
     */
    private var pendingCount: Int = 0
    /**
     * Assigned at the top of onCreate, before isVip is read further down, so it is ready before
     * any use.
     */
    private lateinit var billingViewModel: BillingViewModel
    private val viewModel: WidgetViewModel by viewModels()
    // refreshes the thumbnails when another screen changes their preference
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "prefAnimEffectThumbnail" -> setupEffectAnimation()
            "prefHighlightAreaPattern" -> setupHighlightAreaIcon()
        }
    }
    private val loginListener = object : LoginDialogFragment.OnLoginResultListener {
        override fun onLoginResult(success: Boolean) {
            if (success) {
                LoginManager.onLoginSuccess(this@SettingsActivity, "type_settings")
            }
        }
    }

    companion object {
        /**
         * Used as the value for the "prefSkin" read and in the reset call when the stored skin is
         * not recognised.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Returns the total byte count of the regular files it removes. Only regular files are
         * deleted. A directory, including the starting one, is walked and emptied but stays in
         * place. Sizes come from available() on a freshly opened stream rather than from
         * File.length().
         */
        fun deleteRecursively(file: java.io.File): Long {
            var sumSize = 0L
            if (file.isFile) {
                Logger.debug("SettingsActivity", "deleteFile " + file.name)
                // The stream is closed by use before delete runs.
                sumSize += FileInputStream(file).use { it.available() }
                file.delete()
            } else {
                // listFiles returns null for a path it cannot list, and then that branch adds 0 to
                // the total.
                val files = file.listFiles() ?: return sumSize
                for (subFile in files) {
                    sumSize += deleteRecursively(subFile)
                }
            }
            return sumSize
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Colorize is checked first, so it wins over grouped when both report true.
        setContentView(when {
            AppConfig.isColorize() -> R.layout.activity_settings_colorize
            AppConfig.isGrouped() -> R.layout.activity_settings_grouped
            else -> R.layout.activity_settings
        })

        // set views
        backButton = findViewById(R.id.iv_back)
        // These views are nullable and used with ?., so a layout may leave any of them out. The
        // lateinit rows further down are used without null checks, so every layout has to contain
        // them.
        toolbar = findViewById(R.id.toolbar)
        skinText = findViewById(R.id.tv_skin)
        skinThumb = findViewById(R.id.iv_skin_thumb)
        highlightAreasText = findViewById(R.id.tv_highlight_areas)
        highlightAreasThumb = findViewById(R.id.iv_highlight_areas_thumb)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        autoChangeColorText = findViewById(R.id.tv_auto_change_color)
        autoChangeColorSwitch = findViewById(R.id.auto_change_color_switch)
        doubleHintsText = findViewById(R.id.tv_double_hints)
        doubleHintsSwitch = findViewById(R.id.switch_double_hints)
        starsText = findViewById(R.id.tv_stars)
        starsSwitch = findViewById(R.id.switch_stars)
        orientationText = findViewById(R.id.tv_orientation)
        widgetText = findViewById(R.id.tv_widget)
        widgetTips = findViewById(R.id.widget_tips)
        orientationSwitch = findViewById(R.id.switch_orientation)
        showCompleteSwitch = findViewById(R.id.switch_show_complete)
        effectText = findViewById(R.id.tv_effect)
        effectThumb = findViewById(R.id.tv_effect_thumb)
        removeAdsText = findViewById(R.id.tv_remove_ads)
        vipThumb = findViewById(R.id.iv_vip_thumb)
        removeAdsGo = findViewById(R.id.iv_remove_ads_go)
        remainCouponsText = findViewById(R.id.tv_remain_coupons)
        remainCouponsGo = findViewById(R.id.iv_remain_coupons_go)
        sectionDivider = findViewById(R.id.section_divider)
        musicSwitch = findViewById(R.id.music_switch)
        tvClearCache = findViewById(R.id.tv_clear_cache)
        tvRateUs = findViewById(R.id.tv_rate_us)
        tvContactUs = findViewById(R.id.tv_contact_us)
        tvPrivatePolicy = findViewById(R.id.tv_private_policy)
        tvTermsOfService = findViewById(R.id.tv_terms_of_service)
        tvLogOut = findViewById(R.id.tv_log_out)
        tvVersion = findViewById(R.id.tv_version)

        // set click actions
        backButton?.setOnClickListener {
            finish()
        }

        // set up toolbar
        toolbar?.let {
            setSupportActionBar(it)
            it.setNavigationOnClickListener {
                finish()
            }
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            // In grouped and colorize modes the action bar is hidden, so closing the screen relies
            // on the back image view instead.
            if (AppConfig.isGrouped() || AppConfig.isColorize()) {
                hide()
            }
        }

        // set up skin theme
        if (FeatureConfig.enableSkin) {
            skinText?.visibility = View.VISIBLE
            skinText?.setOnClickListener {
                it.context.startActivity(Intent(
                    it.context,
                    SkinActivity::class.java
                ))
            }
            skinThumb?.visibility = View.VISIBLE
            // Stored values 0 and 1 pick a thumbnail. Any other value, for example 2, leaves the
            // thumbnail unset and calls PrefUtils.putInt with DEFAULT_FLAG on the same key.
            val skin = PrefUtils.getInt(applicationContext, DEFAULT_FLAG, "prefSkin")
            when (skin) {
                0 -> skinThumb?.setImageResource(R.drawable.img_settings_skin_default)
                1 -> skinThumb?.setImageResource(R.drawable.img_settings_skin_halloween)
                else -> {
                    PrefUtils.putInt(applicationContext, DEFAULT_FLAG, "prefSkin")
                }
            }
        }

        // set up highlight areas
        setupHighlightAreaIcon()

        // set up vibration
        setupVibration()

        // set up auto change color
        setupAutoChangeColor()

        // set up double hints
        setupDoubleHints()

        // set up stars
        setupStarsAnimation()

        // set up orientation
        orientationSwitch?.visibility = View.GONE
        orientationText?.visibility = View.GONE

        // set up show complete
        setupShowComplete()

        // set up music
        musicSwitch?.isChecked = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).getBoolean("prefPlayPaintingMusic", true)
        musicSwitch?.setOnCheckedChangeListener { _, isChecked ->
            applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                .putBoolean("prefPlayPaintingMusic", isChecked).apply()
        }

        if (!(PaintingApplication.hideEffectSettings)) {
            // setup effects
            setupEffectAnimation()
        } else {
            effectText?.visibility = View.GONE
            effectThumb?.visibility = View.GONE
        }

        // A non-VIP user gets a click handler to StoreActivity and the arrow. A VIP user sees the
        // badge instead and gets no click handler on the row.
        if (!billingViewModel.isVip()) {
            removeAdsText?.setOnClickListener {
                startActivity(Intent(this, StoreActivity::class.java))
            }
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.VISIBLE
        } else {
            vipThumb?.visibility = View.VISIBLE
            removeAdsGo?.visibility = View.GONE
        }

        // From here on, several blocks write the same three views. The order matters, because each
        // block overrides the visibility set by the one before it.
        if (FeatureConfig.disableIAB) {
            removeAdsText?.visibility = View.GONE
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.GONE
        }

        // Premium users, and all users when remote config turns remove-ads off, have the whole row
        // hidden. The new-store block below can still show the text and arrow again, but the VIP
        // badge stays hidden.
        if (PaintingApplication.isPremiumUser || !FirebaseRemoteConfigManager.getInstance().isRemoveAdsEnabled()) {
            removeAdsText?.visibility = View.GONE
            vipThumb?.visibility = View.GONE
            removeAdsGo?.visibility = View.GONE
        }

        // Both coupon views read the same list, so they are shown together or hidden together.
        remainCouponsText?.visibility = if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE
        remainCouponsGo?.visibility = if (VipCouponList.getVipCouponList().couponList.isEmpty()) View.GONE else View.VISIBLE

        remainCouponsText?.setOnClickListener { view ->
            view.context.startActivity(Intent(view.context, RemainCouponsActivity::class.java))
        }

        tvClearCache.setOnClickListener {
            // From API 23 the storage permission is checked at runtime. Request code 1001 must
            // match the check in onRequestPermissionsResult, or a granted request never starts
            // clearCache. Below API 23 the permission is granted at install, so clearing starts at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        clearCache()
                    }
                    else -> {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1001
                        )
                    }
                }
            } else {
                clearCache()
            }
        }

        tvRateUs.setOnClickListener {
            Analytics.logEvent("SettingsRateUsAction")
            // Opens the store listing for this package through the market scheme.
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }

        tvContactUs.setOnClickListener {
            it.context.startActivity(Intent(it.context, FeedbackActivity::class.java))
        }

        tvPrivatePolicy.setOnClickListener {
            Analytics.logEvent("SettingsPrivacyPolicyAction")
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
        }

        tvTermsOfService.setOnClickListener {
            Analytics.logEvent("SettingsTermsOfServiceAction")
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_service_url))))
        }

        tvVersion.setOnClickListener {
            pendingCount++
            if (pendingCount == 7) startActivity(Intent(this, DeveloperActivity::class.java))
        }

        // Hides the row right after logging out. onResume works out its visibility again on the
        // next return to this screen.
        tvLogOut.setOnClickListener {
            LoginManager.logOut(this)
            it.visibility = View.GONE
        }

        // If the package info lookup throws, the version row is hidden rather than shown without
        // text.
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            tvVersion.text = getString(R.string.version_n, info.versionName)
        } catch (ignore: Exception) {
            tvVersion.visibility = View.GONE
        }

        // The banner is added as a lifecycle observer, so it follows this activity's lifecycle
        // events.
        findViewById<BannerAdView>(R.id.ad_view)?.let {
            lifecycle.addObserver(it)
        }

        widgetText?.visibility = if (AppConfig.isWidgetEnabled()) View.VISIBLE else View.GONE
        // The same tips check runs again in onResume, so the tips view updates after returning
        // from other screens.
        widgetTips?.let {
            it.visibility = if (viewModel.getIsTipsAvailable(this)) View.VISIBLE else View.GONE
        }
        widgetText?.setOnClickListener {
            // The enabled flag is checked again at click time, not only when the visibility was
            // set.
            if (AppConfig.isWidgetEnabled()) {
                startActivity(Intent(this, WidgetsActivity::class.java))
            }
        }

        if (FeatureConfig.enableNewEventTab) {
            // The store row shows only when the new store is enabled and the user is premium or
            // the store is open to all. For example, a non-premium user with the new store on but
            // not open to all gets the row hidden.
            val showStore = FirebaseRemoteConfigManager.obtain(this).isNewStoreEnabled()
                && (PaintingApplication.isPremiumUser || FirebaseRemoteConfigManager.obtain(this).isStoreOpenForAll())
            removeAdsText?.visibility = if (showStore) View.VISIBLE else View.GONE
            removeAdsGo?.visibility = if (showStore) View.VISIBLE else View.GONE
        }
        // The event reflects visibility after the new-store block. The arrow rule below changes
        // only the arrow, not the text tested here.
        if (removeAdsText?.visibility == View.VISIBLE) {
            Analytics.logEvent("setting_store_onCreate")
        }

        if (AppConfig.hideRemoveAdsArrow.value) {
            removeAdsGo?.visibility = View.GONE
        }

        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly. A lambda created inline here could be collected and stop firing.
        applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceListener)
        Analytics.logEvent("Settings_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onCreate, so a destroyed activity is not called back.
        applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request is interrupted, so its size is checked before
        // index 0 is read.
        if (requestCode == 1001 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            clearCache()
        }
    }

    override fun onResume() {
        super.onResume()
        widgetTips?.let {
            it.visibility = if (viewModel.getIsTipsAvailable(this)) View.VISIBLE else View.GONE
        }
        // The log-out row shows only when login is not hidden, LoginManager reports logged in and
        // a signed-in account exists. If any one of these fails, the row is hidden.
        tvLogOut.visibility = if (AppConfig.isLoginHidden() || !LoginManager.isLoggedIn() || !SessionChecker.hasSignedInAccount(this)) View.GONE else View.VISIBLE
    }

    private fun clearCache() {
        // Counts kilobytes, each top-level entry rounded down on its own. Three separate 1500-byte
        // files add 1 + 1 + 1 = 3, not 4.
        var clearSize = 0
        // The root path is resolved on the calling thread before the background work starts.
        val root = java.io.File(StoragePaths.getRootPath(this))
        // Listing and deleting run on Dispatchers.IO to keep file work off the main thread, inside
        // the try block there, so a file that cannot be read is reported and not a crash.
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            try {
                // ids of finished paintings whose previews may be removed
                val doneIds: List<String> = when {
                    AppConfig.isGrouped() -> ExecuteStateRepository.getByStatus(ExecuteStatus.Done).map { it.id }
                    AppConfig.isLocalHistory() -> emptyList<ExecuteState>().filter { it.status == "Done" }.map { it.id }
                    else -> emptyList()
                }
                val clearFiles = ArrayList<File>()
                val files = root.listFiles()
                if (files != null) {
                    // Each child directory of the root is matched by its name against the done
                    // ids.
                    for (dir in files) {
                        if (dir.isDirectory) {
                            val isDone = doneIds.contains(dir.name)
                            val subFiles = dir.listFiles()
                            if (subFiles != null) {
                                for (subFile in subFiles) {
                                    // Preview and executed images are collected only for finished
                                    // paintings.
                                    if (isDone && (subFile.name == "preview"
                                            || subFile.name == "previewWithThumbnail"
                                            || subFile.name == "previewTmp" || subFile.name == "executed"
                                            || subFile.name == "executed565" || subFile.name == "executedTmp")) {
                                        clearFiles.add(subFile)
                                    }
                                    // content.zip is collected from every painting directory,
                                    // finished or not.
                                    if (subFile.name == "content.zip") {
                                        clearFiles.add(subFile)
                                    }
                                }
                            }
                        }
                    }
                }
                // Adding cacheDir deletes the files inside it. Because deleteRecursively keeps
                // directories, the cache directory itself stays.
                clearFiles.add(cacheDir)
                for (file in clearFiles) {
                    // Skips entries removed earlier or missing, so deleteRecursively never opens a
                    // path that does not exist.
                    if (file.exists()) {
                        clearSize += (deleteRecursively(file) / 1024L).toInt()
                    }
                }
                // The toast is posted on the main dispatcher because UI work cannot run on the IO
                // thread that did the deleting.
                CoroutineScope(Job()).launch(Dispatchers.Main) {
                    val message = resources.getString(R.string.settings_clear_cache_message, clearSize)
                    ToastHelper.makeText(this@SettingsActivity, message, 0).show()
                }
            } catch (e: IOException) {
                val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                // The ratio is the percent of failures sent to Crashlytics, and a value of 0 or
                // less counts as 100. With ratio 25, a report is sent when nextInt(0, 100) returns
                // 0 to 24, about one failure in four.
                val ratio = remoteConfig.getLong("non_fatal_report_ratio", remoteConfig.defaults["non_fatal_report_ratio"] as Long)
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Every close goes through here, from the back image view and from the toolbar navigation, so
     * the caller always receives RESULT_OK.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch event is passed to DetectTouchUtils before normal dispatch. The return value
        // still comes from super.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun setupVibration() {
        val sharedPreferences = applicationContext
            .getSharedPreferences("misc_prefs", MODE_PRIVATE)
        // Vibration defaults to off. Compare the switches below, which mostly default to on.
        val vibration = sharedPreferences.getBoolean("prefFinishedVibration", false)
        vibrationSwitch?.isChecked = vibration
        vibrationSwitch?.setOnCheckedChangeListener { _, isChecked ->
            applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                .putBoolean("prefFinishedVibration", isChecked).apply()
        }
    }

    private fun setupAutoChangeColor() {
        // With the flag off, both the text and the switch are hidden, and no preference is read or
        // written.
        if (FeatureConfig.switchAutoChangeColor) {
            autoChangeColorText?.visibility = View.VISIBLE
            autoChangeColorSwitch?.visibility = View.VISIBLE
            val sharedPreferences = applicationContext
                .getSharedPreferences("misc_prefs", MODE_PRIVATE)
            val autoChangeColor = sharedPreferences.getBoolean("prefAutoChangeColor", true)
            autoChangeColorSwitch?.isChecked = autoChangeColor
            autoChangeColorSwitch?.setOnCheckedChangeListener { _, isChecked ->
                applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                    .putBoolean("prefAutoChangeColor", isChecked).apply()
            }
        } else {
            autoChangeColorText?.visibility = View.GONE
            autoChangeColorSwitch?.visibility = View.GONE
        }
    }

    private fun setupDoubleHints() {
        if (FeatureConfig.doubleHints) {
            doubleHintsSwitch?.visibility = View.VISIBLE
            doubleHintsText?.visibility = View.VISIBLE
            val sharedPreferences = applicationContext
                .getSharedPreferences("misc_prefs", MODE_PRIVATE)
            // Defaults to true, so double hints show until the user turns them off.
            val showDoubleHints = sharedPreferences.getBoolean("prefShowDoubleHints", true)
            doubleHintsSwitch?.isChecked = showDoubleHints
            doubleHintsSwitch?.setOnCheckedChangeListener { _, isChecked ->
                applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                    .putBoolean("prefShowDoubleHints", isChecked).apply()
            }
        } else {
            doubleHintsSwitch?.visibility = View.GONE
            doubleHintsText?.visibility = View.GONE
        }
    }

    private fun setupStarsAnimation() {
        // The stars switch follows the treasure-chest flag, not a flag named after stars.
        if (FeatureConfig.enableTreasureChest) {
            starsSwitch?.visibility = View.VISIBLE
            starsText?.visibility = View.VISIBLE
            val sharedPreferences = applicationContext
                .getSharedPreferences("misc_prefs", MODE_PRIVATE)
            val showStarsAnimation = sharedPreferences.getBoolean("prefShowStarsAnimation", true)
            starsSwitch?.isChecked = showStarsAnimation
            starsSwitch?.setOnCheckedChangeListener { _, isChecked ->
                applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                    .putBoolean("prefShowStarsAnimation", isChecked).apply()
            }
        } else {
            starsSwitch?.visibility = View.GONE
            starsText?.visibility = View.GONE
        }
    }

    private fun setupShowComplete() {
        val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        // Defaults to false. Each toggle also logs an analytics event, unlike the other switches.
        val showCompleteInLibrary = sharedPreferences.getBoolean("prefShowCompleteInLibrary", false)
        showCompleteSwitch?.isChecked = showCompleteInLibrary
        showCompleteSwitch?.setOnCheckedChangeListener { _, isChecked ->
            applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE).edit()
                .putBoolean("prefShowCompleteInLibrary", isChecked).apply()
            Analytics.logEvent("SettingsHideCompletedAction")
        }
    }

    /**
     * Runs from onCreate and again from the preference listener. Setting the click listener again
     * each time just replaces the previous one.
     */
    private fun setupHighlightAreaIcon() {
        highlightAreasText?.setOnClickListener {
            startActivity(Intent(this, HighlightAreaActivity::class.java))
        }
        // The default is 3. Stored values 1, 3 and 4 map to icons. Any other value, for example 2,
        // leaves the icon unchanged and calls PrefUtils.putInt with 3 on the same key.
        val pattern = PrefUtils.getInt(applicationContext, 3, "prefHighlightAreaPattern")
        when (pattern) {
            1 -> highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_gray)
            3 -> highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue)
            4 -> highlightAreasThumb?.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink)
            else -> {
                PrefUtils.putInt(applicationContext, 3, "prefHighlightAreaPattern")
            }
        }
    }

    /**
     * Runs from onCreate and from the preference listener, so the preview updates when
     * EffectsActivity or another screen changes the setting.
     */
    private fun setupEffectAnimation() {
        effectText?.setOnClickListener {
            startActivity(Intent(it.context, EffectsActivity::class.java))
        }
        val animEffectFolder = resources.getString(R.string.settings_asset_folder_name)
        val sharedPref = applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
        // When the key has never been written, the default is FeatureConfig.paintAnimEffect.
        val prefAnimEffect = sharedPref
            .getBoolean("prefAnimEffectThumbnail", FeatureConfig.paintAnimEffect)
        // The boolean picks one of two animation file names from string resources. The images for
        // either file are loaded from the same asset folder.
        val prefAnimEffectThumbnail = if (!prefAnimEffect) {
            resources.getString(R.string.settings_effect_off_file)
        } else {
            resources.getString(R.string.settings_effect_on_file)
        }
        effectThumb?.apply {
            setAnimation(prefAnimEffectThumbnail)
            setImageAssetsFolder(animEffectFolder)
            playAnimation()
        }
        if (!animEffectLogged) {
            animEffectLogged = true
            Analytics.logEvent("SettingsPaintAnimEffect_onCreate")
        }
    }
}
