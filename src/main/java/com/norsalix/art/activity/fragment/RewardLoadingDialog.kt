/*
 * Shows a non-cancelable dialog while a rewarded ad loads, then lets the user choose how to unlock
 * content: watch the ad, spend diamonds, use an ad ticket, or buy ad removal. The task string
 * given to newInstance is stored in the arguments and read back by getTaskPreview; it selects the
 * layout, the titles, the analytics event names and which options appear. onCreate attaches the
 * view-model observers, onCreateView inflates the layout, and onViewCreated binds the views and
 * click listeners. onStart asks the listener to preload an ad and starts a ten-second countdown
 * that polls checkUnlockAvailable; onStop cancels it. On success resetLoadingViews re-enables the
 * buttons, and on timeout the dialog shows a toast and dismisses itself, while the static
 * isShowing flag tracks visibility between show and onDismiss.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.ixvonix.lib.AdTicketButtonRunnable
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AppToast
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ConsumeDiamondUpdateListener
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DiamondConfig
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import kotlin.jvm.internal.Ref
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.LayoutUtils
import com.ixvonix.lib.PendingPurchase
import com.ixvonix.lib.RemoveAdClickListener
import com.ixvonix.lib.RewardDialogClickListener
import com.ixvonix.lib.UnlockAllClickListener
import com.ixvonix.lib.UseAdTicketClickListener
import com.ixvonix.lib.UseDiamondClickListener
import com.ixvonix.lib.WatchAdButtonRunnable
import com.ixvonix.lib.WatchAdClickListener
import com.ixvonix.lib.WatchClickListener
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The view fields are public so the click listeners and runnables built with this dialog can reach
 * them. Every listener call is null-safe, so with no listener set no ad ever counts as available
 * and the countdown ends in its failure branch.
 */
class RewardLoadingDialog : BaseDialogFragment() {
    /**
     * Callbacks the host provides; isAdditional selects the additional reward ad (true) or the
     * primary one (false).
     */
    interface RewardLoadingListener {
        fun isAdAvailable(isAdditional: Boolean): Boolean
        fun isAdLoaded(): Boolean
        fun preloadAd(isAdditional: Boolean)
        fun onAdRewarded(isAdditional: Boolean)
        fun onAdClosed()
        fun onLoadingStarted()
        fun onLoadingFinished()
        fun onRemoveAdPurchased()

        /** The diamond button was tapped without enough diamonds (the dialog then closes). */
        fun onInsufficientDiamonds() {}
    }

    companion object {
        val TAG: String = RewardLoadingDialog::class.java.simpleName

        /**
         * A single flag shared by every instance: show sets it after committing and onDismiss
         * clears it.
         */
        var isShowing = false

        /**
         * True when the primary ad is available, or when the additional reward is enabled, its
         * preload has already been requested and that ad is available. With no primary ad, the
         * additional reward enabled and justPreloaded false, the result is false even if an
         * additional ad exists.
         */
        private fun checkUnlockAvailable(j: RewardLoadingDialog, justPreloaded: Boolean): Boolean {
            return j.listener?.isAdAvailable(false) ?: false
                    || j.isAdditionalRewardEnabled() && (justPreloaded && j.listener?.isAdAvailable(true) ?: false)
        }

        /**
         * Puts the dialog into its ready state and undoes everything onTick sets during loading.
         * INVISIBLE keeps the countdown's space in the layout, while GONE collapses it.
         */
        private fun resetLoadingViews(j: RewardLoadingDialog) {
            if (FlavorConfig.keepCountdownSpace) {
                j.tvLoadingCountdown.visibility = View.INVISIBLE
            } else {
                j.tvLoadingCountdown.visibility = View.GONE
            }
            j.ivLoadingProgress.visibility = View.GONE
            j.ivLoadingProgress.clearAnimation()
            j.ivLoadingDone.visibility = View.VISIBLE
            j.watchAdButton?.isEnabled = true
            j.watchAdIcon?.isEnabled = true
            j.watchAdText?.isEnabled = true
            j.watchButton?.isEnabled = true
            j.watchIcon?.isEnabled = true
            j.watchText?.isEnabled = true

            // Title rewriting applies only to flavors without a store that have the jigsaw title
            // enabled.
            if (!FlavorConfig.isStoreEnabled() && FlavorConfig.isJigsawTitleEnabled()) {
                if (j.isUnlockPics()) {
                    j.titleText?.text = j.getString(R.string.watch_ad_success_unlock)
                }
                // Hint tasks get the jigsaw message, edge_first gets its own message, and every
                // other task, including null, gets the unlock-success text.
                val titleRes = when (j.getTaskPreview()) {
                    "get_hint_when_painting", "hint_store" -> R.string.watch_ad_message_jigsaw
                    "edge_first" -> R.string.watch_ad_message_jigsaw_edge_first
                    else -> R.string.watch_ad_success_unlock
                }
                j.titleText?.text = j.getString(titleRes)
            }
        }

        /** The companion under the name the daily screen calls it by. */
        @JvmField
        val RewardLoadingHelper = this

        /**
         * A non-empty remote value wins over the bundled default, and only "on" (in any letter
         * case) counts as enabled. Remote "ON" gives true, and an empty remote value with default
         * "off" gives false. The defaults map must hold this key as a String, or the cast throws.
         */
        fun isShowUnlockImageDialog(context: Context): Boolean {
            val firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance(context)
            val defValue = firebaseRemoteConfigManager.defaultValues["show_unlockimage_dialog"] as String
            val remoteValue = firebaseRemoteConfigManager.getString(
                "show_unlockimage_dialog", defValue
            )
            return if (!TextUtils.isEmpty(remoteValue)) "on".equals(remoteValue, ignoreCase = true) else "on".equals(defValue, ignoreCase = true)
        }

        /**
         * isCancelable false stops back presses and outside taps from closing it. The task is kept
         * in the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(position: String): RewardLoadingDialog {
            val dialog = RewardLoadingDialog()
            dialog.isCancelable = false
            val args = Bundle()
            args.putString("task_preview", position)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Nullable views exist only in some of the layouts that onCreateView can choose; the lateinit
     * ones are used by the timer, onStart and onStop, so they must be bound in onViewCreated
     * first.
     */
    var unlockContainer: View? = null
    lateinit var tvLoadingCountdown: AppCompatTextView
    lateinit var ivLoadingProgress: AppCompatImageView
    lateinit var ivLoadingDone: AppCompatImageView
    var titleText: AppCompatTextView? = null
    var adTicketTitleText: AppCompatTextView? = null
    var watchAdButton: View? = null
    var watchAdIcon: AppCompatImageView? = null
    var watchAdText: AppCompatTextView? = null
    var unlockAllButton: View? = null
    var useDiamondButton: View? = null
    var watchButton: View? = null
    var watchIcon: AppCompatImageView? = null
    var watchText: AppCompatTextView? = null
    var floatingDiamondCount: AppCompatTextView? = null
    var consumeDiamondCount: AppCompatTextView? = null
    var floatingAdTicketCount: AppCompatTextView? = null
    var useAdTicketButton: View? = null
    var removeAdCard: ViewGroup? = null
    var removeAdLayout: ConstraintLayout? = null
    var removeAdOriginalPrice: AppCompatTextView? = null
    /**
     * Initialized only when FeatureFlags.iabDiamond is set; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iabViewModel: DiamondViewModel
    /**
     * Set in onCreate unless the activity is missing there; notifySkuPurchased depends on it.
     */
    lateinit var billingViewModel: BillingViewModel

    fun isUnlockPics() = getTaskPreview() == "unlock_pics"

    /**
     * Reads remote config only for unlock_pics and returns false for every other task. It applies
     * the same non-empty-remote-else-default "on" rule as isShowUnlockImageDialog and is evaluated
     * on every timer tick.
     */
    fun isAdditionalRewardEnabled(): Boolean {
        if (isUnlockPics()) {
            val firebaseRemoteConfigManager =
                FirebaseRemoteConfigManager.getInstance(context)
            val defValue = firebaseRemoteConfigManager.defaultValues["unlock_additional_admob_reward_video"] as String
            val remoteValue = firebaseRemoteConfigManager.getString(
                "unlock_additional_admob_reward_video", defValue
            )
            return if (!TextUtils.isEmpty(remoteValue)) "on".equals(remoteValue, ignoreCase = true) else "on".equals(defValue, ignoreCase = true)
        }
        return false
    }

    /**
     * Runs for 10000 ms with a tick every 500 ms, so it gets about twenty chances to find a ready
     * ad. The object is reused on each onStart, so preloadRequested stays true across a stop and
     * restart.
     */
    val countDownTimer = object : CountDownTimer(10000, 500) {
        var preloadRequested = false

        // If the fragment is detached or not resumed, it returns without dismissing or reporting,
        // leaving the dialog in its loading state.
        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) return
            // A last availability check, so an ad that became ready after the final tick still
            // counts as success.
            if (checkUnlockAvailable(this@RewardLoadingDialog, preloadRequested)) {
                resetLoadingViews(this@RewardLoadingDialog)
                reportResult(true)
            } else {
                AppToast.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()

                EventReporter.logEvent(
                    Bundle().apply { putString("type", "Ad is not ready") },
                    "ErrorMessage_onCreate"
                )

                reportResult(false)
            }
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Success is accepted only while resumed; otherwise the loading state below is
            // re-applied on each tick.
            if (isResumed && checkUnlockAvailable(this@RewardLoadingDialog, preloadRequested)) {
                resetLoadingViews(this@RewardLoadingDialog)
                reportResult(true)
                cancel()
            } else {
                // Ask for the additional reward ad once less than five seconds remain
                if (isAdditionalRewardEnabled() && !preloadRequested && millisUntilFinished < 5000) {
                    preloadRequested = true
                    // Only the additional ad is requested here, because the primary one was
                    // requested in onStart.
                    listener?.preloadAd(true)
                }
                // Integer division rounds down, so 7400 ms left shows "7" and 999 ms shows "0".
                tvLoadingCountdown.text = "${millisUntilFinished / 1000}"
                tvLoadingCountdown.visibility = View.VISIBLE
                ivLoadingProgress.visibility = View.VISIBLE
                ivLoadingDone.visibility = View.INVISIBLE
                watchAdButton?.isEnabled = false
                watchAdIcon?.isEnabled = false
                watchAdText?.isEnabled = false
                watchButton?.isEnabled = false
                watchIcon?.isEnabled = false
                watchText?.isEnabled = false
            }
        }
    }

    /**
     * A plain field that is not saved with the fragment, so after recreation it stays null until
     * the host sets it again.
     */
    var listener: RewardLoadingListener? = null

    /**
     * Runs once from 0 to 1 over 800 ms. The Ref holders let the update listener and this end
     * listener share mutable values without extra fields.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 0
        duration = 800L // ms

        val startXRef: Ref.FloatRef = Ref.FloatRef()
        val endXRef: Ref.FloatRef = Ref.FloatRef()
        val widthRef: Ref.FloatRef = Ref.FloatRef()
        val heightRef: Ref.FloatRef = Ref.FloatRef()
        val hasFinishedRef: Ref.BooleanRef = Ref.BooleanRef()
        val startYRef: Ref.BooleanRef = Ref.BooleanRef()

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                consumeDiamondCount?.visibility = View.GONE
                // onLoadingFinished fires only if the update listener has set the flag held in
                // startYRef.
                if (startYRef.element) listener?.onLoadingFinished()
                // Dismissal runs only while the fragment is still added.
                if (isAdded) dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                consumeDiamondCount?.visibility = View.VISIBLE
            }
        })

        addUpdateListener(ConsumeDiamondUpdateListener(startXRef, endXRef, this@RewardLoadingDialog, widthRef, heightRef, hasFinishedRef, startYRef))
    }

    /**
     * Only unlock_pics and get_hint_when_painting map to an event name; any other task yields an
     * empty name and logs nothing. A failed unlock_pics load logs RewardVideo_Window_show with
     * result "fail".
     */
    fun reportResult(success: Boolean) {
        val event = when (getTaskPreview()) {
            "unlock_pics" -> "RewardVideo_Window_show"
            "get_hint_when_painting" -> "PaintingTaskActivity_HintWindow_onCreate"
            else -> ""
        }
        if (!TextUtils.isEmpty(event)) {
            EventReporter.logEvent(
                Bundle().apply { putString("result", if (success) "success" else "fail") },
                event
            )
        }
    }

    /**
     * The parameter key also depends on the task: unlock_pics logs the button position under
     * "btn", and the hint task uses "btn_text".
     */
    fun reportClick(position: String) {
        val event = when (getTaskPreview()) {
            "unlock_pics" -> "RewardVideo_Window_onClick"
            "get_hint_when_painting" -> "PaintingTaskActivity_HintWindow_onClick"
            else -> ""
        }
        val paramKey = when (getTaskPreview()) {
            "unlock_pics" -> "btn"
            "get_hint_when_painting" -> "btn_text"
            else -> ""
        }

        if (!TextUtils.isEmpty(event)) {
            EventReporter.logEvent(
                Bundle().apply { putString(paramKey, position) },
                event
            )
        }
    }

    fun notifySkuPurchased(purchase: PendingPurchase) {
        val activity = activity ?: return
        DebugLog.log(TAG, "notifySkuPurchased, purchase: $purchase")
        // TextUtils.isEmpty treats null as empty, so after both checks sku and skuType are
        // non-null for the !! operators.
        if (!TextUtils.isEmpty(purchase.sku) && !TextUtils.isEmpty(purchase.skuType)) {
            billingViewModel.launchPurchase(activity, purchase.sku!!, purchase.skuType!!)
        }
    }

    /**
     * Null when there are no arguments or no task key; a null task matches none of the named cases
     * and takes every default branch.
     */
    fun getTaskPreview(): String? {
        return arguments?.getString("task_preview")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an activity, no view model or observer is set up, and later uses of
        // billingViewModel would throw.
        val activity = activity ?: return

        if (isUnlockPics()) {
            // setStyle has to run before the dialog is created, which is why it sits in onCreate.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
            EventReporter.logEvent("RewardVideo_Window_onCreate")
        }

        initDialogStyle()

        if (FeatureFlags.iabDiamond) {
            // Scoped to the activity, so the diamond count is shared with other screens hosted by
            // that activity.
            iabViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
            iabViewModel.diamondCount.observe(this) { diamondCount: Int? ->
                floatingDiamondCount?.text = diamondCount.toString()
            }
        }
        if (FeatureFlags.enableAdTicket && isUnlockPics()) {
            val factory = AdTicketViewModelFactory(activity.application)
            val viewModel = ViewModelProvider(activity, factory).get(AdTicketViewModel::class.java)
            // A count of 3 shows the counter with 3 formatted into multiply_n and reveals the
            // ticket button. Then either the ad-ticket title replaces the main title (which stays
            // INVISIBLE to keep its space) or the main title is removed. A count of 0 reverses all
            // of this.
            viewModel.adTicketCount.observe(this) { adTicketCount ->
                if (adTicketCount > 0) {
                    floatingAdTicketCount?.visibility = View.VISIBLE
                    floatingAdTicketCount?.text = getString(R.string.multiply_n, adTicketCount)
                    useAdTicketButton?.visibility = View.VISIBLE
                    if (FlavorConfig.isAdTicketTitleEnabled()) {
                        adTicketTitleText?.visibility = View.VISIBLE
                        titleText?.visibility = View.INVISIBLE
                    } else {
                        titleText?.visibility = View.GONE
                    }
                } else {
                    floatingAdTicketCount?.visibility = View.GONE
                    useAdTicketButton?.visibility = View.GONE
                    titleText?.visibility = View.VISIBLE
                    if (FlavorConfig.isAdTicketTitleEnabled()) {
                        adTicketTitleText?.visibility = View.GONE
                    }
                }
            }
        }

        // Scoped to this fragment, unlike the diamond and ad-ticket view models, which are scoped
        // to the activity.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.isRemoveAd.observe(this) { isPurchased ->
            if (FlavorConfig.isStoreEnabled() && !FlavorConfig.isRemoveAdDisabled()) {
                removeAdCard?.visibility = if (isPurchased) View.GONE else View.VISIBLE
                // A completed ad removal during an unlock tells the host and closes the dialog,
                // since no ad is needed any more.
                if (isPurchased && isUnlockPics()) {
                    listener?.onRemoveAdPurchased()
                    dismissAllowingStateLoss()
                }
            }
        }

        billingViewModel.skuDetails.observe(this) { skuDetailsMap ->
            for (sku in skuDetailsMap.keys) {
                when (sku) {
                    "5.99usd_removeads" -> {
                    }
                    "6.99_remove_ads" -> {
                        // Only this SKU's formatted price is shown as the original price; any
                        // other key leaves the views untouched.
                        removeAdOriginalPrice?.text = skuDetailsMap[sku]?.formattedPrice
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first matching case wins: both hint tasks share one layout, edge_first has its own,
        // and unlock_pics uses the diamond variant when diamonds are enabled. Null or unknown
        // tasks fall back to the plain unlock layout.
        val layout = when {
            getTaskPreview() == "get_hint_when_painting" -> {
                R.layout.dialog_reward_loading_hint
            }
            getTaskPreview() == "edge_first" -> {
                R.layout.dialog_reward_loading_edge_first
            }
            getTaskPreview() == "hint_store" -> {
                R.layout.dialog_reward_loading_hint
            }
            isUnlockPics() -> {
                if (FeatureFlags.iabDiamond) {
                    R.layout.dialog_reward_loading_unlock_support_diamond
                } else {
                    R.layout.dialog_reward_loading_unlock
                }
            }
            else -> {
                R.layout.dialog_reward_loading_unlock
            }
        }
        val dialogView = inflater.inflate(layout, container)
        dialog?.window?.let { LayoutUtils.setupWindow(0, it, 1) }
        return dialogView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    /**
     * The primary ad is requested before the timer starts so the first ticks can already find it.
     * The 10000 ms rotation matches the countdown, so the spinner turns once per countdown.
     */
    override fun onStart() {
        super.onStart()
        listener?.preloadAd(false)
        countDownTimer.start()
        val rotateAnimation = RotateAnimation(0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 10000
            interpolator = LinearInterpolator()
        }
        ivLoadingProgress.startAnimation(rotateAnimation)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps ticks from updating views or reporting while the dialog is not
        // visible; onStart starts a fresh ten-second run.
        countDownTimer.cancel()
        ivLoadingProgress.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        // Looked up by resource name at runtime for views that only some layouts contain; the
        // result may be null, hence the nullable casts.
        unlockContainer =
            LayoutUtils.findViewByName(activity, resources, "cl_unlock_container", "id", view)
        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingProgress = view.findViewById(R.id.iv_loading_countdown_progress)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)
        titleText = view.findViewById(R.id.tv_title)
        adTicketTitleText = LayoutUtils.findViewByName(activity, resources, "tv_ad_ticket_title", "id", view) as AppCompatTextView?

        val closeBtn = view.findViewById<AppCompatImageView>(R.id.iv_close)
        // Each click listener receives this dialog and an integer code; the close icon and the
        // price label share RewardDialogClickListener with different codes.
        closeBtn.setOnClickListener(RewardDialogClickListener(this, 0))

        watchAdButton = view.findViewById(R.id.cl_watch_ad)
        watchAdButton?.setOnClickListener(WatchAdClickListener(this, 7))

        watchAdIcon = view.findViewById(R.id.iv_watch_ad)
        watchAdText = view.findViewById(R.id.tv_watch_ad)
        unlockAllButton = view.findViewById(R.id.cl_unlock_all)
        unlockAllButton?.setOnClickListener(UnlockAllClickListener(this, 7))
        useDiamondButton = view.findViewById(R.id.cl_use_diamond)
        useDiamondButton?.setOnClickListener(UseDiamondClickListener(this, 3))
        // The unlock cost is formatted into the diamond button's label; the safe call skips
        // layouts that lack it.
        view.findViewById<AppCompatTextView>(R.id.tv_use_diamond_count)?.text =
            getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count,
                DiamondConfig.unlockPicsCost
            )

        watchButton = view.findViewById(R.id.cl_watch)
        watchButton?.setOnClickListener(WatchClickListener(this, 6))
        watchIcon = view.findViewById(R.id.iv_watch)
        watchText = view.findViewById(R.id.tv_watch)

        floatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)
        consumeDiamondCount = view.findViewById<AppCompatTextView>(R.id.tv_consume_diamond_count)?.apply {
            // With a cost of 10, the consume label reads "-10"; the end-of-animation listener
            // hides it again.
            text = "-" + DiamondConfig.unlockPicsCost
        }
        floatingAdTicketCount = LayoutUtils.findViewByName(activity, resources, "tv_floating_ad_ticket_count", "id", view) as AppCompatTextView?
        useAdTicketButton = LayoutUtils.findViewByName(activity, resources, "cl_use_ad_ticket", "id", view)
        useAdTicketButton?.setOnClickListener(UseAdTicketClickListener(this, 8))

        removeAdCard = view.findViewById(R.id.card_remove_ad_container)
        removeAdLayout = LayoutUtils.findViewByName(activity, resources, "cl_remove_ad", "id", view) as ConstraintLayout?

        val vipIcon = view.findViewById<AppCompatImageView>(R.id.iv_vip)

        val removeAdButton =
            LayoutUtils.findViewByName(activity, resources, "cl_remove_ad_button", "id", view) as ConstraintLayout?
        removeAdButton?.setOnClickListener(RemoveAdClickListener(this, 17))

        val removeAdPrice = view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)
        removeAdPrice?.setOnClickListener(RewardDialogClickListener(this, 1))

        removeAdOriginalPrice =
            LayoutUtils.findViewByName(activity, resources, "tv_remove_ad_original_price", "id", view) as AppCompatTextView?

        if (FlavorConfig.isStoreEnabled() && FeatureFlags.iabDiamond) {
            // The new reward window hides the diamond option, and the logged type records which
            // variant the user saw.
            if (FirebaseRemoteConfigManager.getInstance().isNewRewardWindowEnabled()) {
                useDiamondButton?.visibility = View.GONE
                floatingDiamondCount?.visibility = View.GONE
                EventReporter.logEvent(Bundle().apply { putString("type", "new") }, "RewardVideo_Window_onCreate")
            } else {
                useDiamondButton?.visibility = View.VISIBLE
                floatingDiamondCount?.visibility = View.VISIBLE
                EventReporter.logEvent(Bundle().apply { putString("type", "old") }, "RewardVideo_Window_onCreate")
            }
        } else {
            useDiamondButton?.visibility = View.GONE
            floatingDiamondCount?.visibility = View.GONE

            // The card is hidden when in-app billing is disabled and the ad-ticket title is off,
            // or when the new event tab is enabled; otherwise it shows. With billing disabled but
            // the ad-ticket title on, the layout stays visible even if the event tab hides the
            // card.
            removeAdCard?.visibility = if (FeatureFlags.disableIAB && !FlavorConfig.isAdTicketTitleEnabled()) View.GONE
                                       else if (FeatureFlags.enableNewEventTab) View.GONE else View.VISIBLE
            removeAdLayout?.visibility = if (FeatureFlags.disableIAB && !FlavorConfig.isAdTicketTitleEnabled()) View.GONE else View.VISIBLE
        }
        // Without the diamond option the watch-ad button is styled as the only action
        if (useDiamondButton?.visibility == View.GONE) {
            watchAdButton?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            watchAdIcon?.setImageResource(2131233025)
            watchAdText?.apply {
                setTextColor(ContextCompat.getColorStateList(activity, R.color.reward_loading_dialog_watch_ad_standalone_text_color))
            }
        }

        if (FlavorConfig.isAdTicketEnabled()) {
            val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // Stored tickets alone are not enough: the feature flag and the unlock_pics task are
            // also required.
            if (sharedPreferences.getInt("prefAdTicketCount", 0) > 0 && FeatureFlags.enableAdTicket && isUnlockPics()) {
                // post queues both runnables on the UI thread, so they run after the views finish
                // their current layout pass.
                watchAdButton?.post(WatchAdButtonRunnable(this, 15))
                useAdTicketButton?.post(AdTicketButtonRunnable(this, 7))
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits the transaction asynchronously, so isShowing turns true before the
        // dialog is actually on screen.
        super.show(manager, tag)
        isShowing = true
    }
}
