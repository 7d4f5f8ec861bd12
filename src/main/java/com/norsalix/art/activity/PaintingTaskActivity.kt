/*
 * Runs one paint-by-number session. It reads the task id and its source from the intent, shows a
 * loading screen, observes the task data from PaintingViewModel, and wires the canvas, group list,
 * hint button, gift icons and banner to the task. Progress passes through updateGiftIcons and
 * setupProgress, which drive the percentage label and the double-hints and card-award gift
 * animations. When the label reaches 100, handleLotteryEvent saves the task and leads to a finish
 * screen. Countdown timers and handler runnables share the isStarted flag and stop once the
 * activity is stopped. Lifecycle callbacks pause timing, music and ad foreground flags, save
 * modified work on stop or exit, and release ad helpers, listeners and the brief subscription in
 * onDestroy.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.AdEventDispatcher
import com.ixvonix.lib.AdEventListener
import com.ixvonix.lib.AdLoadPolicy
import com.ixvonix.lib.AdLoaders
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdStatus
import com.ixvonix.lib.AnalyticsMirror
import com.ixvonix.lib.AppVariant
import com.ixvonix.lib.BackgroundTarget
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardAwardAnimator
import com.ixvonix.lib.CardAwardHideEndListener
import com.ixvonix.lib.CardAwardHideUpdateListener
import com.ixvonix.lib.CardAwardRotateEndListener
import com.ixvonix.lib.CardAwardRotateUpdateListener
import com.ixvonix.lib.CardAwardScaleInListener
import com.ixvonix.lib.CardAwardShowEndListener
import com.ixvonix.lib.CardAwardShowUpdateListener
import com.ixvonix.lib.CardGiftIconRunnable
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DailyDateUtils
import com.ixvonix.lib.DataBackup
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.DoubleHintsClickListener
import com.ixvonix.lib.DoubleHintsHideEndListener
import com.ixvonix.lib.DoubleHintsHideUpdateListener
import com.ixvonix.lib.DoubleHintsLottieController
import com.ixvonix.lib.DoubleHintsPulseEndListener
import com.ixvonix.lib.DoubleHintsPulseUpdateListener
import com.ixvonix.lib.DoubleHintsRewardAnimator
import com.ixvonix.lib.DoubleHintsScaleInListener
import com.ixvonix.lib.DoubleHintsShowEndListener
import com.ixvonix.lib.DoubleHintsShowUpdateListener
import com.ixvonix.lib.DurationTracker
import com.ixvonix.lib.PlayingTimeLevels
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.GiftIconRunnable
import com.ixvonix.lib.GiftShakeAnimator
import com.ixvonix.lib.GiftShakeEndListener
import com.ixvonix.lib.GiftShakeUpdateListener
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.GroupIdItem
import com.ixvonix.lib.ScreenClickDispatcher
import com.ixvonix.lib.HintCountObserver
import com.ixvonix.lib.HintLongClickListener
import com.ixvonix.lib.HintRewardAdListener
import com.ixvonix.lib.HintRewardConfig
import com.ixvonix.lib.HintRewardRunnable
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.HintStatusObserver
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.ImageRequestDefaults
import com.ixvonix.lib.LoadingHiddenListener
import com.ixvonix.lib.PaintingLoadingAnimation
import com.ixvonix.lib.PaintingMusicPlayer
import com.ixvonix.lib.PaintingTaskObserver
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PaintingViewModelFactory
import com.ixvonix.lib.PrefChangeListener
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PreloadAdRunnable
import com.ixvonix.lib.ProgressAnimationRunnable
import com.ixvonix.lib.RemoteSwitches
import com.ixvonix.lib.ResetScaleClickListener
import com.ixvonix.lib.RewardFlyAnimation
import com.ixvonix.lib.SaveTaskAction
import com.ixvonix.lib.StoreClickListener
import com.ixvonix.lib.TaskActivityRunnable
import com.ixvonix.lib.TaskBriefLoader
import com.ixvonix.lib.TaskCategory
import com.ixvonix.lib.TaskCategoryRepository
import com.ixvonix.lib.TaskFinishRunnable
import com.ixvonix.lib.TaskSaveState
import com.ixvonix.lib.TaskStateHandler
import com.ixvonix.lib.TaskStateViewModel
import com.ixvonix.lib.TaskStateViewModelFactory
import com.ixvonix.lib.TaskStore
import com.ixvonix.lib.TipDialogRunnable
import com.ixvonix.lib.TopBarClickListener
import com.ixvonix.lib.TypeCapture
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.DailyFragment
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog
import com.norsalix.art.activity.fragment.PaintingTipDialog
import com.norsalix.art.activity.fragment.SettingsDialogFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.ReportEventItem
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.DoubleHintsOpenGiftView
import com.norsalix.art.view.JourneyStageInfo
import com.norsalix.art.view.MagnifyView
import com.norsalix.art.view.PaintingRevealImageView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.PlayMusicButtonView
import com.norsalix.art.view.RewardNotifyView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

/**
 * Most helper classes built with this activity (click listeners, runnables, observers, animation
 * listeners) take it as their first argument and reach back into its public fields. That is why
 * nearly all state here is public and mutable rather than private.
 */
class PaintingTaskActivity : BaseActivity() {

    lateinit var tvProgress: AppCompatTextView
    lateinit var progressBar: ProgressBar
    lateinit var ivGift: AppCompatImageView
    lateinit var ivCardGift: AppCompatImageView
    lateinit var taskView: PaintingTaskView
    lateinit var rootLayout: ConstraintLayout
    lateinit var ivSave: AppCompatImageView
    lateinit var ivResetScale: AppCompatImageView
    lateinit var rvGroupIdList: RecyclerView
    lateinit var groupIdAdapter: GroupIdAdapter
    lateinit var groupIdLayoutManager: LinearLayoutManager
    var colorDoneAnimationView: ColorDoneLottieAnimationView? = null
    lateinit var loadingView: ConstraintLayout
    lateinit var ivSettings: AppCompatImageView
    lateinit var hintView: AppCompatImageView
    lateinit var iabView: AppCompatImageView
    lateinit var tvHintRewardCount: AppCompatTextView
    lateinit var clDoubleHints: ConstraintLayout
    lateinit var cardAwardView: ConstraintLayout
    lateinit var progressDoubleHints: ProgressBar
    lateinit var progressCardAward: ProgressBar
    lateinit var adView: BannerAdView
    lateinit var rewardNotifyView: RewardNotifyView
    var playMusicButtonView: PlayMusicButtonView? = null
    lateinit var stubPlayMusic: ViewStub
    /**
     * Becomes true in onCreate when at least one puzzle event has not yet finished this task id.
     * goToTaskFinish forwards it to the finish screen as "extra_is_can_show_unlock_dialog".
     */
    var isCanShowUnlockDialog = false
    /**
     * Lets setupProgress append the daily date to the stored date list at most once per activity
     * instance, even though setupProgress runs on every progress update.
     */
    var isDateListSaved = false
    lateinit var ivTouchAnimation: AppCompatImageView
    lateinit var ivSectionReveal: PaintingRevealImageView
    var paintGuideView: View? = null
    lateinit var stubPaintGuide: ViewStub
    var hintGuideView: View? = null
    lateinit var stubHintGuide: ViewStub
    lateinit var clCardEventItemCountContainer: ConstraintLayout
    lateinit var tvCardEventItemCount: AppCompatTextView
    var progressAnimator: ValueAnimator? = null
    lateinit var paintingViewModel: PaintingViewModel
    lateinit var purchaseViewModel: HintRewardViewModel
    lateinit var luckGiftEventCustomInfo: String
    /**
     * Paused in onPause and resumed in onResume, so only foreground time accumulates. onDestroy
     * logs it, and goToTaskFinish passes it to PlayingTimeLevels.
     */
    var durationStat: DurationTracker? = DurationTracker()
    /**
     * Read only when the duration event is logged in onDestroy, where it is sent as the
     * "oneTimeDone" string.
     */
    var oneTimeDone = false
    var isPaintGuideShown = false
    /**
     * Timestamp of the last onStop-triggered save attempt in tryShowInterstitial. It throttles
     * those attempts to one per 30 seconds.
     */
    var lastShowTaskFinishTime = 0L
    /**
     * Loaded in onCreate from the remote "auto_save" value. When false, tryShowInterstitial
     * ignores calls that come from onStop.
     */
    var isAutoSaveEnable = false
    /**
     * When true at onStart, the doubleHintsShowTimer is restarted to wait for the hint ad again.
     * The timer clears the flag once the ad is loaded.
     */
    var isShowLoading = false
    var isHintGuideShown = false
    /**
     * Holds the subscription of the task brief load started in onCreate, so onDestroy can dispose
     * it if the load is still running.
     */
    var disposable: Disposable? = null
    var musicHelper: PaintingMusicPlayer? = null
    var musicUrl: String? = null
    var tipDialog: PaintingTipDialog? = null
    /**
     * Count of reward props shown as "x<count>" in the card award animation in setupProgress. In
     * onCreate it becomes the active event's lotteryPropsNum minus 100, or 500 when the new event
     * tab is on.
     */
    var lotteryFucCount = 0
    var isRewardNotified = false
    /**
     * Its isModified flag counts toward the "should save" decision in onStop and exitPaintingTask.
     * onDestroy cancels it only when no exit save is pending.
     */
    var paintingTaskSaver: TaskSaveState? = null
    var paintingTask: PaintingTask? = null
    /**
     * Shown on the hint counter by initBrushAndHintItem. Zero or below switches the counter to the
     * ad label.
     */
    var rewardHintAmount = 0
    var isHintUnlimited = false
    /**
     * Forces a save on the next onStop or exit even if the saver reports no change. Both paths
     * reset it to false afterwards.
     */
    var isTaskModified = false
    /**
     * Set by exitPaintingTask, so a later onStop does not start a second save for a task that is
     * already being saved on exit.
     */
    var paintingTaskFinished = false
    /**
     * While true, onBackPressed does nothing and isHintBlocked reports hints as blocked.
     */
    var isFinishAnimation = false
    /**
     * Copied from the task brief loaded in onCreate. It is not read elsewhere in this class.
     */
    var showGray = 0
    var isShowThumbnailAnimation = false
    /**
     * True between onStart and onStop. Every countdown timer here checks it on each tick and shuts
     * itself down when the activity is no longer visible.
     */
    var isStarted = false
    /**
     * True between onResume and onPause. The exit save callback uses it to choose between the
     * plain back action (when in front) and finish().
     */
    var isStart = false
    /**
     * Holds a SaveTaskAction deferred by tryShowInterstitial while an exit save is pending. It is
     * cleared whenever the action can run at once.
     */
    var showInterstitialOnResume: (() -> Unit)? = null
    var isColorDoneShown = false
    var isMarketRevive = false
    /**
     * Counts how often the loading screen was shown. Within this class it is only incremented, so
     * showLoadingScreen takes effect just once per instance.
     */
    var loadingShowCount = 0
    /**
     * True from the moment exitPaintingTask starts a save until that save or a finish save reports
     * back. While set, onDestroy leaves the saver running and tryShowInterstitial defers its
     * action.
     */
    var interstitialPending = false

    /**
     * For the instant-load, lite, kids and Christmas editions the minimum loading time is forced
     * to 0, so the loading screen can hide as soon as the picture is ready.
     */
    val paintingTaskPreloadHelper: PaintingLoadingAnimation = PaintingLoadingAnimation().also {
        if (AppVariant.isInstantLoadEdition() || AppVariant.isLiteEdition() || AppVariant.isKidsEdition() || AppVariant.isChristmasEdition()) {
            it.defaultLoadingTime = 0L
        }
    }

    /**
     * Decides whether card-event props are collected here. Without the new event tab, it requires
     * an active event whose collecting is enabled and the remote card-event switch. With the new
     * tab, it is false when props are unlimited and otherwise follows the remote switch. onCreate
     * may still turn it off for card tasks.
     */
    var isCardEventEnable: Boolean = if (!RemoteSwitches.enableNewEventTab) {
        val activateEvent = CardEventInfo.activateEvent
        if (if (activateEvent != null) !activateEvent.isEnableCollecting else true) {
            false
        } else {
            FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
        }
    } else if (PrefUtils.getBoolean("prefIsUnlimitedPropsCount", false)) {
        false
    } else {
        FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
    }

    /**
     * All delayed work of this screen (card event hiding, ad preloading, finish navigation, hint
     * rewards) is posted here. onStop removes the delayed entries again.
     */
    val mainHandler = Handler()
    /**
     * Set when the activity is constructed. finish() shows the exit ad only after 5 seconds, and
     * onBackPressed logs a quick-back event within 30 seconds.
     */
    var startTime = System.currentTimeMillis()
    /**
     * Starts as true, so playIabAnimation does nothing until other code resets it to false. Each
     * reset allows exactly one run.
     */
    var iabAnimationPlayed = true
    /**
     * Shakes ivGift when progress nears the double-hints threshold. Stopping it means removing its
     * pending runnable and setting isStopped, which setupProgress and onDestroy both do.
     */
    val doubleHintsController = GiftShakeAnimator()
    val cardEventAnimHelper = DoubleHintsRewardAnimator()
    val doubleHintsAnimHelper = CardAwardAnimator()
    val cardAwardAnimHelper = DoubleHintsLottieController()
    var topPropsIcon = ""
    /**
     * Posted 15 seconds after each onStart. hideHintGuide and onStop remove it, so it never fires
     * after the screen leaves view.
     */
    val hideCardEventRunnable = TipDialogRunnable(this, 6)
    val interstitialAdHelper = AdLoaders.interstitialAd()
    val unlockColorAdHelper = AdLoaders.unlockColorAd
    val exitInterstitialHelper = AdLoaders.exitInterstitialAd
    val exitAdHelper = AdLoaders.exitAd
    val taskFinishAdHelper = AdLoaders.taskFinishAd
    val rewardAdHelper = AdLoaders.rewardAd()
    /**
     * Posted 5 seconds after onCreate and removed in onStop. handleLotteryEvent also runs it
     * directly when the finish ad is enabled but not yet loaded.
     */
    val adLoadRunnable = PreloadAdRunnable(this, 12)

    /**
     * Countdown for the double-hints offer: 15 seconds with a tick every 16 ms, so the bar drains
     * smoothly. doubleHintsShowTimer restarts it once the hint ad is available.
     */
    val doubleHintsRunnable = object : CountDownTimer(15000L, 16L) {

        // Hides the offer, stops cardAwardAnimHelper (removes its runnable, marks it stopped,
        // cancels its Lottie view) and cancels this countdown. Calling it again is harmless.
        fun hideDoubleHints() {
            clDoubleHints.visibility = View.GONE
            val lottieController = cardAwardAnimHelper
            lottieController.handler.removeCallbacks(lottieController.runnable)
            lottieController.isStopped = true
            lottieController.lottieView?.cancelAnimation()
            cancel()
        }

        override fun onFinish() {
            if (!isStarted) {
                hideDoubleHints()
                return
            }
            hideDoubleHints()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                hideDoubleHints()
                return
            }
            // Maps the remaining time to a 0–100 bar. For example, 7,500 ms left gives 7500 * 100
            // / 15000 = 50, and 150 ms left gives 1.
            progressDoubleHints.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    /**
     * Same 15-second, 16 ms countdown for the card award panel. On finish, or as soon as the
     * activity is stopped, the panel is hidden and the countdown cancelled.
     */
    val cardAwardTimer = object : CountDownTimer(15000L, 16L) {
        override fun onFinish() {
            cardAwardView.visibility = View.GONE
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                cardAwardView.visibility = View.GONE
                cancel()
                return
            }
            progressCardAward.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    /**
     * Group whose color unlock is waiting for the unlock ad. -1 means none; finishUnlockCallback
     * resets it to -1 on every outcome.
     */
    var unlockSectionId = -1

    /**
     * Gives the unlock-color ad up to 5 seconds, checking about every 100 ms. The ad is shown as
     * soon as it is loaded, and the group is unlocked at the latest when the time runs out,
     * whether or not an ad appeared.
     */
    val unlockColorTimer = object : CountDownTimer(5000L, 100L) {

        // With result true, it clears the color lock, reloads the group list, activates the
        // waiting group in both the task and the adapter, and ends the adapter's unlocking state
        // before redrawing. With false, nothing is unlocked. In both cases the countdown is
        // cancelled and the pending group is cleared.
        fun finishUnlockCallback(result: Boolean) {
            if (result) {
                paintingTask?.setNeedLockColor(false)
                refreshPaintingTask()
                paintingTask?.activatedGroup = unlockSectionId
                val adapter = groupIdAdapter
                val groupId = unlockSectionId
                // The adapter is notified only when its activated group really changes. It is
                // notified again below because isUnlocking changes in any case.
                if (adapter.activatedGroup != groupId) {
                    adapter.activatedGroup = groupId
                    adapter.notifyDataSetChanged()
                }
                adapter.isUnlocking = false
                adapter.notifyDataSetChanged()
                taskView.invalidate()
            }
            cancel()
            unlockSectionId = -1
        }

        // Reached after the full 5 seconds. If the activity is stopped, the unlock is abandoned.
        // Otherwise an ad that finished loading at the last moment is still shown, and the group
        // is unlocked either way.
        override fun onFinish() {
            if (!isStarted) {
                finishUnlockCallback(false)
                return
            }
            if (unlockColorAdHelper.isLoaded) {
                unlockColorAdHelper.show(this@PaintingTaskActivity, null)
                EventTracker.logAdShow("unlockcolor")
            }
            finishUnlockCallback(true)
        }

        // On each tick a loaded ad is shown and the unlock completes at once. The countdown then
        // ends inside finishUnlockCallback, so the ad is shown only once.
        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                finishUnlockCallback(false)
                return
            }
            if (unlockColorAdHelper.isLoaded) {
                unlockColorAdHelper.show(this@PaintingTaskActivity, null)
                EventTracker.logAdShow("unlockcolor")
                finishUnlockCallback(true)
            }
        }
    }

    /**
     * Removed from mainHandler in onStop together with the other delayed runnables.
     */
    val hideDoubleHintsRunnable = TaskActivityRunnable(this, 0)

    /**
     * Created lazily on first access, which happens in onCreate when it is attached to taskView.
     */
    val taskViewTouchListener: PaintingTaskView.OnTaskViewTouchListener by lazy {
        TaskViewTouchHandler(this)
    }

    val taskViewStateListener: PaintingTaskView.OnTaskViewStateChangedListener by lazy {
        TaskViewStateHandler(this)
    }

    /**
     * Added to AdEventDispatcher's shared listener list in onCreate and removed in onDestroy, so
     * the dispatcher does not keep this activity after it is gone.
     */
    val adEventListener = AdEventListener(this)

    /**
     * Receives changes from the settings dialog. Manual changes recompute the thumbnail animation
     * flag (never on low-performance devices) and mark the settings for backup. Any differing
     * orientation is applied to the window.
     */
    val settingsChangeListener = object : SettingsDialogFragment.SettingsChangeListener {
        override fun onSettingsChanged(currentOrientation: Int, isChangedManually: Boolean) {
            if (isChangedManually) {
                val paintAnimationEffect: Boolean = RemoteSwitches.paintAnimEffect
                val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                isShowThumbnailAnimation = pref.getBoolean("prefAnimEffectThumbnail", paintAnimationEffect) &&
                        !PaintingApplication.isLowPerformanceDevice
                DataBackup.notifyDataChanged(this@PaintingTaskActivity, "type_settings")
            }
            // Comparing first avoids re-requesting an orientation that is already active.
            if (currentOrientation != this@PaintingTaskActivity.currentOrientation) {
                this@PaintingTaskActivity.currentOrientation = currentOrientation
                this@PaintingTaskActivity.requestedOrientation = currentOrientation
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    val prefChangeListener = PrefChangeListener(this, 1)

    // Waits for the hint reward ad before showing the double hints offer
    val doubleHintsShowTimer = object : CountDownTimer(7000L, 700L) {
        // A final check when the 7 seconds end. If the ad loaded in the last interval, the offer
        // still starts; otherwise it is dropped without clearing isShowLoading, so the next
        // onStart waits again.
        override fun onFinish() {
            if (!isStarted) {
                cancel()
                return
            }
            // Restarting doubleHintsRunnable with cancel() followed by start() resets the
            // 15-second bar to full even if an earlier countdown was still running.
            if (isHintRewardAdLoaded()) {
                doubleHintsRunnable.cancel()
                doubleHintsRunnable.start()
                cardAwardAnimHelper.attach(this@PaintingTaskActivity)
                cardAwardAnimHelper.play()
                isShowLoading = false
            }
            cancel()
        }

        // Polls about every 700 ms. The first time the ad is ready, it starts the offer, clears
        // isShowLoading and cancels itself, so the offer starts only once per run.
        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                cancel()
                return
            }
            if (isHintRewardAdLoaded()) {
                doubleHintsRunnable.cancel()
                doubleHintsRunnable.start()
                cardAwardAnimHelper.attach(this@PaintingTaskActivity)
                cardAwardAnimHelper.play()
                isShowLoading = false
                cancel()
            }
        }
    }

    /**
     * When ads are on and the user switches to a different group, the group is first deactivated,
     * so it cannot be painted until the unlock-color ad flow completes.
     */
    val activatedGroupChangedListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(groupId: Int, isChanged: Boolean) {
            if (isChanged) {
                // With ads off, or when the group did not actually change, nothing happens and the
                // task's own activation stands.
                if (AdStatus.isAdEnabled) {
                    paintingTask?.activatedGroup = -1
                    val adapter = groupIdAdapter
                    if (adapter.activatedGroup != -1) {
                        adapter.activatedGroup = -1
                        adapter.notifyDataSetChanged()
                    }
                    // A ready ad is shown immediately and the group is unlocked in the same call,
                    // with the same steps as finishUnlockCallback(true).
                    if (unlockColorAdHelper.isLoaded) {
                        unlockColorAdHelper.show(this@PaintingTaskActivity, null)
                        EventTracker.logAdShow("unlockcolor")
                        paintingTask?.setNeedLockColor(false)
                        refreshPaintingTask()
                        paintingTask?.activatedGroup = groupId
                        if (adapter.activatedGroup != groupId) {
                            adapter.activatedGroup = groupId
                            adapter.notifyDataSetChanged()
                        }
                        adapter.isUnlocking = false
                        adapter.notifyDataSetChanged()
                        taskView.invalidate()
                    } else {
                        adapter.isUnlocking = true
                        adapter.notifyDataSetChanged()
                        unlockColorAdHelper.request(this@PaintingTaskActivity, null)
                        unlockSectionId = groupId
                        unlockColorTimer.start()
                    }
                    return
                }
            }
        }
    }

    /**
     * Cached task type. -1 means not yet looked up; see getTaskType.
     */
    var taskType = -1
    /**
     * Mirrors requestedOrientation from onCreate on. settingsChangeListener compares against it to
     * avoid redundant orientation requests.
     */
    var currentOrientation = 1
    /**
     * Non-empty only when the task was opened for a daily date. It changes the analytics source to
     * "module_detail", is forwarded to the finish screen and feeds the stored date list.
     */
    var dailyDateStr = ""

    /**
     * Every exit, including ones started by the save callbacks, passes here. The exit ad is shown
     * only when ads are on, at least 5 seconds have passed since startTime, the task is not Done,
     * and the exit helper is loaded and enabled. The activity then finishes regardless.
     */
    override fun finish() {
        if (AdStatus.isAdEnabled && System.currentTimeMillis() - startTime >= 5000L) {
            val task = paintingTask
            if (task != null && task.executeStatus != ExecuteStatus.Done && exitAdHelper.isLoaded && exitAdHelper.isEnabled(true)) {
                exitAdHelper.show(this, null)
                EventTracker.logAdShow("exit")
            }
        }
        super.finish()
    }

    /**
     * Only in ad-free mode: adds the task id to the stored set of ids and triggers a backup. An id
     * that is already in the set causes no write, so repeated calls are cheap.
     */
    fun recordAdFinish(taskId: String) {
        if (!AdStatus.isAdEnabled) {
            val set = PrefUtils.getStringSet(this, "prefTaskIdSetShownEnterAd")
            if (!set.contains(taskId)) {
                set.add(taskId)
                PrefUtils.putStringSet(this, "prefTaskIdSetShownEnterAd", set)
                DataBackup.notifyDataChanged(this, "type_shared_preference")
            }
        }
    }

    /**
     * Bounces the store icon up by the dimension resource and back. A repeatCount of 2 makes three
     * bounces of 333 ms each after a 100 ms delay. Setting the flag first makes the method
     * one-shot until the flag is reset.
     */
    fun playIabAnimation() {
        if (iabAnimationPlayed) {
            return
        }
        iabAnimationPlayed = true
        val distance = resources.getDimension(R.dimen.iab_store_icon_animation_distance)
        val animator = ObjectAnimator.ofFloat(iabView, "translationY", 0.0f, -distance, 0.0f)
        animator.repeatCount = 2
        animator.duration = 333L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = 100L
        animator.start()
    }

    /**
     * Reward props fly toward the card-event counter and hints fly toward the hint button. The
     * counter container is assigned only in onCreate when the card event is enabled.
     */
    fun getRewardFlyAnimation(isCardEvent: Boolean): RewardFlyAnimation {
        val view: View = if (!isCardEvent) {
            hintView
        } else {
            clCardEventItemCountContainer
        }
        return RewardFlyAnimation(view, this, isCardEvent, 3)
    }

    /**
     * Looks up the brief type once and caches it. Any value other than 0 or 1 is reported as 0.
     * When no brief exists, the cache stays at -1, so the next call looks it up again. For
     * example, a brief of type 1 returns 1, and an unknown id returns 0.
     */
    fun getTaskType(taskId: String): Int {
        if (taskType == -1) {
            val brief = TaskStore.instance.getTaskBrief(taskId)
            taskType = brief?.taskType ?: -1
        }
        val type = taskType
        return if (type != 0 && type != 1) 0 else type
    }

    /**
     * Besides dismissing the tip dialog, this cancels the pending hideCardEventRunnable, so
     * onStart can post a fresh 15-second one.
     */
    fun hideHintGuide() {
        tipDialog?.dismissAllowingStateLoss()
        tipDialog = null
        mainHandler.removeCallbacks(hideCardEventRunnable)
    }

    /**
     * Refreshes the gift icons against the current percentage, then calls setupProgress and, once
     * the label shows 100, starts the finish flow. The double-hints gift appears only below its
     * remote threshold and never with unlimited hints. The card gift appears only below its own
     * threshold when card events are enabled and the active event is not fully unlocked.
     */
    fun updateGiftIcons() {
        val task = paintingTask
        if (task != null) {
            run {
                progressBar.max = task.sectionCount
                progressBar.visibility = View.VISIBLE
                // Integer percentage, guarded against a zero section count. For example, 37 of 120
                // sections gives 37 * 100 / 120 = 30.
                val progress = if (task.sectionCount > 0) task.executedSectionCount * 100 / task.sectionCount else 0
                val doubleHints: Boolean = RemoteSwitches.doubleHints
                if (doubleHints) {
                    val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    if (pref.getBoolean("prefShowDoubleHints", true)) {
                        val giftProgress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
                        val cardGiftProgress = FirebaseRemoteConfigManager.getInstance().getCardGiftProgress()
                        val current = progress.toLong()
                        // Both thresholds are compared as Long percentages. Reaching the threshold
                        // hides the icon, because setupProgress plays its reward at that point.
                        if (current >= giftProgress) {
                            ivGift.visibility = View.GONE
                        } else if (!isHintUnlimited) {
                            if (ivGift.visibility == View.GONE) {
                                // Showing the icon is posted to the progress bar, so it runs after
                                // the bar has been laid out with its new max. The creation event
                                // is logged only when the icon goes from hidden to shown.
                                progressBar.post(GiftIconRunnable(this, giftProgress, 1))
                                EventTracker.logSimpleEvent("DoubleHints_Gift_onCreate")
                            }
                        } else {
                            ivGift.visibility = View.GONE
                        }
                        // Returning from run skips the fallback below that hides both icons. That
                        // fallback runs only when double hints are disabled remotely or by
                        // preference.
                        if (current >= cardGiftProgress) {
                            ivCardGift.visibility = View.GONE
                            return@run
                        }
                        // The icon appears only while it is hidden and card events are enabled.
                        // Without the new event tab, the remote card-event switch must also allow
                        // it.
                        if (ivCardGift.visibility == View.GONE && isCardEventEnable) {
                            val activateEvent = CardEventInfo.activateEvent
                            if (!(activateEvent != null && activateEvent.isAllUnlocked)) {
                                val enableNewEventTab: Boolean = RemoteSwitches.enableNewEventTab
                                if (if (enableNewEventTab) true else FirebaseRemoteConfigManager.getInstance(this).isCardEventEnabled()) {
                                    progressBar.post(CardGiftIconRunnable(this, cardGiftProgress, 1))
                                }
                            }
                        }
                        return@run
                    }
                }
                ivGift.visibility = View.GONE
                ivCardGift.visibility = View.GONE
            }
        }
        // setupProgress always runs, even without a task, and returns early in that case.
        setupProgress()
        val text = tvProgress.text
        // setupProgress has just written the percentage label. When it contains "100", the task is
        // complete, and handleLotteryEvent saves it and moves on to the finish screen.
        if (text.contains("100")) {
            paintingTask?.let {
                handleLotteryEvent(it, it.id)
            }
        }
    }

    fun isLoadingShown(): Boolean {
        return loadingView.visibility == View.VISIBLE
    }

    /** Hints wait while the picture is loading or the finish animation runs. */
    fun isHintBlocked(): Boolean = isLoadingShown() || isFinishAnimation

    /** Set when the hint button granted hints because no hint ad was due. */
    var hintGrantedWithoutAd = false

    /**
     * Used both as the readiness check for the double-hints offer and, under lazy loading, to
     * decide whether initBrushAndHintItem requests the interstitial.
     */
    fun isHintRewardAdLoaded(): Boolean {
        return interstitialAdHelper.isLoaded
    }

    /**
     * Opens the finish screen. Journey-stage tasks get a hand-built intent (a greeting screen in
     * the greet edition, otherwise the recommend list) that carries the stage. Other tasks use the
     * recommend list's newIntent with the theme and module extras from the incoming intent. Both
     * paths add the unlock dialog flag and the daily date when set.
     */
    fun goToTaskFinish(taskId: String, type: Int) {
        val paintingActivityTheme = intent.getStringExtra("extra_theme_key") ?: ""
        val paintingActivityThemeName = intent.getStringExtra("extra_theme_name") ?: ""
        val paintingActivityThemeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val paintingActivityThemePreView = intent.getStringExtra("extra_theme_preivew") ?: ""
        val paintingActivityModule = intent.getStringExtra("extra_module_key") ?: ""
        val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
        // A stage of 0 means the task was not opened from a journey. Theme extras are then passed
        // on, because they came from a theme or module page.
        if (journeyStage != 0) {
            val from = luckGiftEventCustomInfo
            val finishIntent = if (AppVariant.isGreetEdition()) {
                Intent(this, TaskFinishGreetActivity::class.java)
            } else {
                Intent(this, TaskFinishedWithRecommendListActivity::class.java)
            }
            finishIntent.putExtra("extra_id", taskId)
            finishIntent.putExtra("extra_type", type)
            finishIntent.putExtra("from", from)
            finishIntent.putExtra("extra_transition", false)
            finishIntent.putExtra("extra_journey_stage", journeyStage)
            finishIntent.putExtra("extra_is_can_show_unlock_dialog", isCanShowUnlockDialog)
            if (dailyDateStr.isNotEmpty()) {
                finishIntent.putExtra("daily_date", dailyDateStr)
            }
            startActivityWithBrandSafety(this, finishIntent)
        } else {
            val finishIntent = TaskFinishedWithRecommendListActivity.newIntent(
                    this,
                    taskId,
                    luckGiftEventCustomInfo,
                    type,
                    paintingActivityTheme,
                    paintingActivityThemeName,
                    paintingActivityThemeBrief,
                    paintingActivityThemePreView,
                    paintingActivityModule
            )
            finishIntent.putExtra("extra_is_can_show_unlock_dialog", isCanShowUnlockDialog)
            if (dailyDateStr.isNotEmpty()) {
                finishIntent.putExtra("daily_date", dailyDateStr)
            }
            startActivityWithBrandSafety(this, finishIntent)
        }
        // A painting time goal passed with this painting opens its reward over the finish screen.
        PlayingTimeLevels.finishIntent(this, durationStat)?.let { startActivityWithBrandSafety(this, it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the store result (request code 101, resultCode RESULT_OK). A plain reward grants
        // the configured hint count, and a purchased merchandise grants its own count. Both are
        // posted through HintRewardRunnable and set isMarketRevive.
        if (requestCode == 101 && resultCode == -1) {
            val makeReward: Boolean = data?.getBooleanExtra("make_reward", false) ?: false
            val merchandiseInfo: Merchandise? = data?.getParcelableExtra("merchandise_info")
            if (makeReward) {
                isMarketRevive = true
                postDelayedAction(this, HintRewardConfig.rewardHintCount)
            } else if (merchandiseInfo != null) {
                isMarketRevive = true
                postDelayedAction(this, merchandiseInfo.hintCount)
            }
        }
    }

    /**
     * Back is ignored during the finish animation. Without a loaded task, or with zero sections,
     * the default back action applies. At 50% or more, confirm-exit editions show a dialog whose
     * confirm runs exitPaintingTask. All other cases exit at once.
     */
    override fun onBackPressed() {
        if (isFinishAnimation) {
            return
        }
        val paintingTask = paintingTask
        if (paintingTask != null && paintingTask.sectionCount != 0) {
            // Leaving within 30 seconds of construction is logged as a quick back for this card.
            if (System.currentTimeMillis() - startTime <= 30000L) {
                EventTracker.logEvent(Bundle().apply {
                    putString("cardName", paintingTask.id)
                }, "PaintingTaskActivity_30sBack_onClick")
            }
            // The section count was checked to be nonzero above. For example, 120 of 200 sections
            // gives 60, which triggers the confirmation in those editions.
            val progress = paintingTask.executedSectionCount * 100 / paintingTask.sectionCount
            if (progress >= 50) {
                if (AppVariant.isExitConfirmEdition()) {
                    val dialog = ExitDetailConfirmDialog.Factory.create(progress)
                    dialog.listener = object : ExitDetailConfirmDialog.Callback {
                        override fun onConfirm() {
                            exitPaintingTask()
                        }
                    }
                    dialog.show(supportFragmentManager, "exit_detail_confirm")
                    return
                }
            }
            exitPaintingTask()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. Flags that views depend on are set before the layout is inflated. The
     * loading screen starts before the view models are observed. Ads are requested after the views
     * exist. Analytics use the "from" value, which is read just before they are logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Low-performance devices never get the thumbnail animation. Otherwise the user preference
        // wins, with the remote switch as its default.
        isShowThumbnailAnimation = if (!PaintingApplication.isLowPerformanceDevice) {
            val paintAnimationEffect: Boolean = RemoteSwitches.paintAnimEffect
            val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            pref.getBoolean("prefAnimEffectThumbnail", paintAnimationEffect)
        } else {
            false
        }
        val enableNewEventTab: Boolean = RemoteSwitches.enableNewEventTab
        // With the new event tab, tasks opened as card tasks do not collect card props themselves.
        if (enableNewEventTab && intent.getBooleanExtra("is_card_task", false)) {
            isCardEventEnable = false
        }
        currentOrientation = requestedOrientation
        val configManager = FirebaseRemoteConfigManager.getInstance(applicationContext)
        // The default comes from the remote config defaults map and must be a Boolean there.
        isAutoSaveEnable = configManager.getBoolean("auto_save", configManager.defaults["auto_save"] as Boolean)

        val taskId = intent.getStringExtra("extra_id")
        val dailyDate = intent.getStringExtra("daily_date")
        // Daily opens are logged with their source. For module dates, DailyFragment.pendingFrom is
        // kept here so the "Daily_ModulePic" block further down can log and clear it. Other dates
        // clear it at once.
        if (dailyDate != null) {
            if (dailyDate.isNotEmpty()) {
                dailyDateStr = dailyDate
                val bundle = Bundle()
                bundle.putString("cardName", taskId.toString())
                if (AppVariant.isDailySourceEdition() || AppVariant.isDailyEdition()) {
                    val from = DailyFragment.pendingFrom
                    if (from != null) {
                        bundle.putString("from", from)
                        if (!DailyDateUtils.isModuleDate(dailyDate)) {
                            DailyFragment.pendingFrom = null
                        }
                    }
                }
                EventTracker.logEvent(bundle, "Daily_PaintingTask_onCreate")
            }
        }

        setContentView(R.layout.activity_painting_task)
        rootLayout = findViewById(com.google.android.gms.auth.api.R.id.all)

        // the sale badge is only shown between the two dates below
        val onSaleView = findViewById<LottieAnimationView>(R.id.lv_on_sale)
        val saleStart = Calendar.getInstance()
        saleStart.set(2021, 11, 1, 0, 0, 0)
        val saleEnd = Calendar.getInstance()
        saleEnd.set(2022, 0, 6, 0, 0, 0)
        val now = Date()
        val endTime = saleEnd.time
        val startTimeOfSale = saleStart.time
        // True once now reaches the end instant, or when the start instant is not before now. So
        // the badge shows only strictly after the start and before the end, and never in the kids,
        // no-promo or store-free editions.
        val outsideSale = endTime != null && !now.before(endTime) || startTimeOfSale != null && !startTimeOfSale.before(now)
        onSaleView.visibility = if (!outsideSale && !AppVariant.isKidsEdition() && !AppVariant.isNoPromoEdition() && !AppVariant.isStoreFreeEdition()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The same TopBarClickListener class serves navigation (0) and settings (1). The integer
        // picks the action.
        findViewById<AppCompatImageView>(R.id.iv_navigation).setOnClickListener(TopBarClickListener(this, 0))
        if (AppVariant.isChristmasEdition()) {
            findViewById<ImageView>(resources.getIdentifier(
                    "christmas_store",
                    "id",
                    packageName
            )).let {
                it.visibility = if (PaintingApplication.isPremiumUser) View.GONE else View.VISIBLE
                it.setOnClickListener(StoreClickListener(this, 0))
            }
        }
        ivSave = findViewById(R.id.iv_save)
        tvProgress = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progressbar)
        ivSettings = findViewById(R.id.iv_settings)
        iabView = findViewById(R.id.iab_btn_top)
        // Each later check can only hide the store button, except the new-event-tab block below,
        // which sets the visibility outright and so overrides every earlier decision.
        val disableIAB: Boolean = RemoteSwitches.disableIAB
        if (disableIAB || PaintingApplication.isPremiumUser) {
            iabView.visibility = View.GONE
        }
        if (AppVariant.isChristmasEdition()) {
            iabView.visibility = View.GONE
        }
        if (AppVariant.hideSettings) {
            ivSettings.visibility = View.GONE
        }
        if (!FirebaseRemoteConfigManager.getInstance().isIabButtonEnabled()) {
            iabView.visibility = View.GONE
        }
        // Hidden when a non-premium user has the store button disabled remotely, or when card
        // events are disabled remotely. Otherwise it is shown, even where an earlier line hid it.
        if (enableNewEventTab) {
            val hideIab = !PaintingApplication.isPremiumUser && !FirebaseRemoteConfigManager.getInstance(this).isStoreButtonEnabled() ||
                    !FirebaseRemoteConfigManager.getInstance(this).isCardEventEnabled()
            iabView.visibility = if (hideIab) View.GONE else View.VISIBLE
        }

        hintView = findViewById(R.id.hint_btn)

        // Touch and state listeners are attached before the task data arrives, so the first events
        // already reach their handlers.
        taskView = findViewById(R.id.task_view)
        taskView.setTaskViewTouchListener(taskViewTouchListener)
        taskView.setTaskViewStateChangedListener(taskViewStateListener)
        ivTouchAnimation = findViewById(R.id.iv_touch_animation)
        ivSectionReveal = findViewById(R.id.iv_section_reveal)
        ivResetScale = findViewById(R.id.iv_reset_scale)
        ivResetScale.setOnClickListener(ResetScaleClickListener(this, 20))
        // Leaving the zoom-in mode ("Zoom out") brings the picture back to its fitted size.
        findViewById<MagnifyView>(R.id.magnify_view).listener = object : MagnifyView.OnStatusChangeListener {
            override fun onStatusChanged(status: Int) {
                if (status != MagnifyView.STATUS_ZOOM_IN) taskView.resetScale()
            }
        }

        rvGroupIdList = findViewById(R.id.group_id_list)
        if (!PaintingApplication.isLowPerformanceDevice) {
            // The color-done animation view exists only on devices that are not low-performance.
            // Elsewhere colorDoneAnimationView stays null.
            colorDoneAnimationView = findViewById(resources.getIdentifier("color_done_animation_view", "id", packageName))
        }
        groupIdAdapter = GroupIdAdapter(this)
        rvGroupIdList.adapter = groupIdAdapter
        groupIdAdapter.onItemClickListener = GroupIdClickHandler(this)
        groupIdLayoutManager = LinearLayoutManager(this)
        // In landscape the group list runs vertically, otherwise horizontally, matching where the
        // layout places it.
        groupIdLayoutManager.orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        rvGroupIdList.layoutManager = groupIdLayoutManager

        loadingView = findViewById(R.id.loading)
        // The loading screen is shown before the preload picture is bound, so it covers the canvas
        // until the task is ready.
        showLoadingScreen()

        val paintingTaskPreloadItem = PaintingApplication.paintingTaskPreloadItem
        val loadingAnimation = paintingTaskPreloadHelper
        // Wallpaper previews get the loading image resized to the helper's size in dp. Reassigning
        // the same layout params makes the view apply the new width and height.
        if (paintingTaskPreloadItem.isWallpaper) {
            val ivLoadingImage = loadingAnimation.ivLoadingImage
            if (ivLoadingImage != null) {
                var layoutParams = ivLoadingImage.layoutParams
                if (layoutParams != null) {
                    val size = loadingAnimation.getLoadingImageSize()
                    ivLoadingImage.layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                    ivLoadingImage.layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                } else {
                    layoutParams = null
                }
                ivLoadingImage.layoutParams = layoutParams
                ivLoadingImage.invalidate()
            }
        }
        loadingAnimation.loadUri(paintingTaskPreloadItem)
        val designerName = paintingTaskPreloadItem.designerName
        // The designer name label is only overwritten when the preload item carries a name.
        if (designerName != "") {
            paintingTaskPreloadHelper.tvLoadingImage?.text = designerName
        }

        // Tap uses the shared ScreenClickDispatcher with action 19. Long press has its own
        // listener.
        hintView.setOnClickListener(ScreenClickDispatcher(this, 19))
        hintView.setOnLongClickListener(HintLongClickListener(this))
        stubPaintGuide = findViewById(R.id.stub_paint_guide)
        stubHintGuide = findViewById(R.id.stub_hint_guide)
        val stubCardEventCount = findViewById<ViewStub>(R.id.stub_card_event_count)
        // The counter stub is inflated only when card events are enabled, and
        // clCardEventItemCountContainer and tvCardEventItemCount are assigned only inside this
        // branch.
        if (isCardEventEnable) {
            stubCardEventCount.inflate()
            clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)
            tvCardEventItemCount = clCardEventItemCountContainer.findViewById(R.id.tv_item_count)
            if (!enableNewEventTab) {
                val activateEvent = CardEventInfo.activateEvent
                if (activateEvent != null) {
                    val propsIcon = activateEvent.topPropsIcon
                    if (propsIcon != null) {
                        findViewById<AppCompatImageView>(R.id.iv_card_event_tips).apply {
                            ImageLoader.load(this, propsIcon, null)
                        }
                        findViewById<AppCompatImageView>(R.id.iv_card).apply {
                            ImageLoader.load(this, propsIcon, null)
                        }
                        val container = clCardEventItemCountContainer
                        // The container background is loaded with Glide only while its context is
                        // still valid. The remote icon is cached on disk under every strategy.
                        if (ContextUtils.isValidContext(container.context)) {
                            val target = BackgroundTarget(container)
                            (ImageRequestDefaults.apply(Glide.with(container.context).asDrawable().load(propsIcon)) as RequestBuilder<Drawable>)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                        }
                        topPropsIcon = propsIcon
                    }
                }
                // Shows the active event's saved item count, or 0 when there is no event or no
                // save info.
                val itemCount = CardEventInfo.activateEvent?.cardEventSaveInfo?.itemCount ?: 0
                tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, itemCount)
            } else {
                clCardEventItemCountContainer.setBackgroundResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card).setImageResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card_event_tips).setImageResource(R.drawable.top_gather_props_icon)
                val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                val propsCount = pref.getInt("prefEventsPropsCount", 0)
                // A stored count of -1 stands for unlimited props and shows the unlimited label
                // instead of a number.
                if (propsCount != -1) {
                    tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, propsCount)
                } else {
                    tvCardEventItemCount.text = getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)
                }
            }
        }
        ivGift = findViewById(R.id.iv_gift)
        ivCardGift = findViewById(R.id.iv_card_gift)
        clDoubleHints = findViewById(R.id.cl_double_hints)
        cardAwardView = findViewById(R.id.cl_card_award)
        // Both offer panels are tappable so the user can accept the double hints or the card
        // award.
        clDoubleHints.setOnClickListener(DoubleHintsClickListener(this, 12))
        cardAwardView.setOnClickListener(ActionClickListener(this, 1))
        progressDoubleHints = findViewById(R.id.progress_double_hints)
        progressCardAward = findViewById(R.id.progress_card_award)
        ivSettings.setOnClickListener(TopBarClickListener(this, 1))
        EventTracker.logSimpleEvent("PaintingTaskActivity_Settings_onCreate")
        iabView.setOnClickListener(StoreClickListener(this, 1))
        tvHintRewardCount = findViewById(R.id.tv_hint_reward_count)
        adView = findViewById(R.id.ad_view)
        // The banner is a lifecycle observer, so it follows this activity's start, stop and
        // destroy without explicit calls.
        lifecycle.addObserver(adView)
        rewardNotifyView = findViewById(R.id.reward_notify)
        stubPlayMusic = findViewById(R.id.stub_play_music)
        // Module-date opens log a separate event here and always consume pendingFrom, which the
        // earlier daily block left in place for them.
        if (dailyDateStr.isNotEmpty() && DailyDateUtils.isModuleDate(dailyDateStr)) {
            val bundle = BundleHelper.stringBundle("cardName", taskId)
            val from = DailyFragment.pendingFrom
            if (from != null) {
                bundle.putString("from", from)
                DailyFragment.pendingFrom = null
            }
            EventTracker.logEvent(bundle, "Daily_ModulePic_PaintingTask_onCreate")
        }
        // A missing id becomes "Null", which still passes the emptiness check below. Only an empty
        // extra finishes the activity.
        val id = intent.getStringExtra("extra_id") ?: "Null"
        if (TextUtils.isEmpty(id)) {
            finish()
        } else {
            System.currentTimeMillis()
            // Both view models are scoped to this activity's store, so they survive configuration
            // changes. The task view model is keyed by the task id through its factory.
            paintingViewModel = ViewModelProvider(viewModelStore, PaintingViewModelFactory(application, id)).get(PaintingViewModel::class.java)
            paintingViewModel.getTaskData().observe(this, PaintingTaskObserver(this, id))
            purchaseViewModel = ViewModelProvider(viewModelStore, HintRewardViewModelFactory(application)).get(HintRewardViewModel::class.java)
            purchaseViewModel.hintCount.observe(this, HintCountObserver(this, 4))
            purchaseViewModel.hintStatus.observe(this, HintStatusObserver(this, 4))
        }
        initBrushAndHintItem()
        // Task state observation is behind a remote switch and needs a task id in the intent.
        if (RemoteSwitches.observeTaskState) {
            val stateTaskId = intent.getStringExtra("extra_id")
            if (stateTaskId != null) {
                val stateData = ViewModelProvider(this, TaskStateViewModelFactory(application)).get(TaskStateViewModel::class.java).getState()
                val stateHandler = TaskStateHandler(this, stateTaskId)
                stateData.observe(this, Observer { stateHandler.invoke(it) })
            }
        }
        // Unless ads load lazily, the interstitial and unlock-color ads are requested up front.
        // Otherwise they are requested only when needed, in initBrushAndHintItem and
        // activatedGroupChangedListener.
        if (!AdLoadPolicy.isLazyLoad) {
            interstitialAdHelper.request(this, null)
            unlockColorAdHelper.request(this, null)
        }
        // Further ads are preloaded after 5 seconds, while the exit interstitial is always
        // requested immediately.
        mainHandler.postDelayed(adLoadRunnable, 5000L)
        exitInterstitialHelper.request(this, null)
        val dispatcher = AdEventDispatcher.instance
        // The shared listener list is changed under its own lock, since the dispatcher is a single
        // shared instance.
        synchronized(dispatcher.listeners) {
            dispatcher.listeners.add(adEventListener)
        }

        // eventFrom is the task id under another name. luckGiftEventCustomInfo holds the source
        // and is forwarded to analytics and the finish screen.
        val eventFrom = intent.getStringExtra("extra_id") ?: "Null"
        luckGiftEventCustomInfo = intent.getStringExtra("from") ?: "Null"
        // The category lookup is observed, so the creation event is logged once the category is
        // known. The category key is added only when one exists.
        TaskCategoryRepository.getTaskCategory(eventFrom).observe(this, Observer<TaskCategory?> { item ->
            val category = item?.category
            val bundle = Bundle()
            if (category != null) {
                bundle.putString("category", category)
            }
            bundle.putString("cardName", eventFrom + "_" + EventTracker.groupSuffix)
            bundle.putString("from", luckGiftEventCustomInfo)
            EventTracker.logEvent(bundle, "PaintingTaskActivity_onCreate")
        })

        // Type 1 tasks, as resolved by getTaskType, are logged as wallpaper opens.
        if (getTaskType(eventFrom) == 1) {
            val bundle = BundleHelper.stringBundle("cardName", eventFrom)
            bundle.putString("from", luckGiftEventCustomInfo)
            EventTracker.logEvent(bundle, "Wallpaper_Image_onClick")
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "Wallpaper_PaintingTaskActivity_onCreate")
        }

        // Each known source logs its own creation event for this card. Sources not listed here log
        // nothing extra.
        if (luckGiftEventCustomInfo == "voting") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "VoteEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "easter") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "EasterEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "constellations") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "GachaEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "badge_quest") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "CollectionCategory_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "swim_event") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "BikiniEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "furious_racing") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "RacingEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "princess_event") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "PrincessEvent_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "card_event") {
            // An event source is logged once for every event whose resource list contains this
            // task, with that event's id as "eventKey".
            for (entry in CardEventInfo.cardInfoMap.entries) {
                if (entry.value.resList.map { it.id }.contains(eventFrom)) {
                    val bundle = BundleHelper.stringBundle("cardName", eventFrom)
                    bundle.putString("eventKey", entry.value.id ?: "")
                    EventTracker.logEvent(bundle, "CardEvent_PaintingTask_onCreate")
                }
            }
        } else if (luckGiftEventCustomInfo == "puzzle_event") {
            val puzzleInfoMap = PuzzleEventInfo.puzzleInfoMap
            // Only puzzle events that came from the server are checked.
            for (entry in puzzleInfoMap) {
                if (entry.value.isFromServer) {
                    if (entry.value.resList.map { it.id }.contains(eventFrom)) {
                        val bundle = BundleHelper.stringBundle("cardName", eventFrom)
                        bundle.putString("eventKey", entry.value.id ?: "")
                        EventTracker.logEvent(bundle, "PuzzleEvent_PaintingTask_onCreate")
                    }
                }
            }
        } else if (luckGiftEventCustomInfo == "badge_event") {
            val badgeInfoMap = BadgeEventInfo.badgeInfoMap
            for (entry in badgeInfoMap) {
                if (entry.value.resList.map { it.id }.contains(eventFrom)) {
                    val bundle = BundleHelper.stringBundle("cardName", eventFrom)
                    bundle.putString("eventKey", entry.value.id ?: "")
                    EventTracker.logEvent(bundle, "BadgeEvent_PaintingTask_onCreate")
                }
            }
        } else if (luckGiftEventCustomInfo == "scratch_card_event") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "HalloweenScratch_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "theme_detail") {
            val analyticsBundle = Bundle().apply {
                putString("themeKey", intent.getStringExtra("extra_theme_key") ?: "")
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "Theme_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "exhibition") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "Exhibition_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "luckyFlop") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "Flop_PaintingTask_onCreate")
        } else if (luckGiftEventCustomInfo == "news_page") {
            val analyticsBundle = Bundle().apply {
                putString("cardName", eventFrom)
            }
            EventTracker.logEvent(analyticsBundle, "Newspage_PaintingTask_onCreate")
        }
        // Loads the task brief on an IO thread and handles the result on the main thread. The
        // subscription is kept in disposable so onDestroy can dispose it.
        Single.fromCallable(TaskBriefLoader(eventFrom, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<PaintingTaskBrief> {

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            // A non-blank music URL with music enabled inflates the play button. This runs once
            // per brief, since a stub can be inflated only once. Music then plays when the
            // preference allows, or the button shows its paused state.
            override fun onSuccess(paintingTaskBrief: PaintingTaskBrief) {
                showGray = paintingTaskBrief.showGray
                musicUrl = paintingTaskBrief.music
                val url = musicUrl
                if (!(url == null || url.isBlank())) {
                    if (PaintingMusicPlayer.isEnabled()) {
                        val inflated = stubPlayMusic.inflate()
                        val musicButton = inflated as? PlayMusicButtonView
                        playMusicButtonView = musicButton
                        musicButton?.visibility = View.VISIBLE
                        playMusicButtonView?.setButtonOnClickListener(ActionClickListener(this@PaintingTaskActivity, 0))
                    }
                }
                val music = paintingTaskBrief.music
                if (!(music == null || music.isBlank())) {
                    val pref = this@PaintingTaskActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    if (pref.getBoolean("prefPlayPaintingMusic", true)) {
                        playMusic()
                    } else {
                        playMusicButtonView?.let {
                            it.ivPlayState.setImageResource(R.drawable.ic_music_suspend)
                            it.progressView.visibility = View.GONE
                        }
                    }
                }
            }

            // A missing brief is recorded as a non-fatal crash, subject to the sampling below. The
            // screen stays open without music.
            override fun onError(e: Throwable) {
                val ex = RuntimeException("PaintingTaskActivity, task is null: $eventFrom")
                // only a sampled share of non fatal errors is reported
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                // A ratio of 0 or less counts as 100, so every error is reported. A ratio of 30
                // reports when a random value in 0–99 is below 30, about 30% of the time.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        })

        // The first open of any task marks the start guide as shown and backs up the preferences.
        if (!PrefUtils.getBoolean(this, "prefStartPaintGuideShown", false)) {
            PrefUtils.putBoolean(this, "prefStartPaintGuideShown", true)
            DataBackup.notifyDataChanged(this, "type_shared_preference")
        }

        PrefUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(prefChangeListener)
        // Journey-stage opens log the stage name when the stage number maps to known stage info.
        val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
        if (journeyStage != 0) {
            JourneyStageInfo.fromStage(journeyStage)?.let { stageInfo ->
                val analyticsBundle = Bundle().apply {
                    putString("extra_theme_name", stageInfo.name)
                    putString("cardName", eventFrom)
                }
                EventTracker.logEvent(analyticsBundle, "HalloweenJourney_PaintingTask_onCreate")
            }
        }
        // Without the new event tab, the count comes from the active event, and it stays 0 when no
        // event is active.
        if (!RemoteSwitches.enableNewEventTab) {
            val activateEvent = CardEventInfo.activateEvent
            if (activateEvent != null) {
                lotteryFucCount = activateEvent.lotteryPropsNum - 100
            }
        } else {
            lotteryFucCount = 500
        }
        // Becomes true if any puzzle event has not finished this task. It is never reset to false
        // here.
        for (pair in PuzzleEventInfo.puzzleInfoMap.toList()) {
            if (!pair.second.puzzleEventSaveInfo.finishedTaskIdSet.contains(eventFrom)) {
                isCanShowUnlockDialog = true
            }
        }
    }

    /**
     * Cleanup runs after super.onDestroy(). The dispatcher and all six ad helpers are released
     * first, then the saver, canvas and timers, then the duration is logged, and finally
     * listeners, the brief subscription and the music player are released.
     */
    override fun onDestroy() {
        super.onDestroy()

        AdEventDispatcher.instance.listeners.remove(adEventListener)
        interstitialAdHelper.destroy()
        unlockColorAdHelper.destroy()
        exitInterstitialHelper.destroy()
        exitAdHelper.destroy()
        taskFinishAdHelper.destroy()
        rewardAdHelper.destroy()

        // A pending exit save must be allowed to finish, so the saver is cancelled only when no
        // such save is in flight. The reference is dropped either way.
        if (!interstitialPending) {
            paintingTaskSaver?.cancel()
        }
        paintingTaskSaver = null
        taskView.recycle()
        doubleHintsRunnable.cancel()
        val shakeAnimator = doubleHintsController
        // Stops the shake animation by dropping its pending runnable and marking it stopped.
        shakeAnimator.handler.removeCallbacks(shakeAnimator.runnable)
        shakeAnimator.isStopped = true
        unlockColorTimer.cancel()

        // The duration is logged only when a task id came with the intent.
        val stat = durationStat
        if (stat != null) {
            val cardName = intent.getStringExtra("extra_id")
            if (cardName != null) {
                stat.pause()
                // Seconds, with the remainder cut off. For example, 95,400 ms is logged as 95.
                val duration = stat.duration / 1000
                val oneTimeDone = oneTimeDone
                EventTracker.logEvent(Bundle().apply {
                    putString("cardName", cardName)
                    putLong("duration", duration)
                    putString("oneTimeDone", oneTimeDone.toString())
                }, "PaintingTaskActivity_Duration")
                // The mirror receives the same values, but as strings.
                if (EventTracker.isMirrorEnabled()) {
                    val mirrorBundle = BundleHelper.stringBundle("cardName", cardName)
                    mirrorBundle.putString("duration", duration.toString())
                    mirrorBundle.putString("oneTimeDone", oneTimeDone.toString())
                    AnalyticsMirror.logEvent(mirrorBundle, "PaintingTaskActivity_Duration")
                }
                // Clears a tracker left in the "stop" or "start" state, so it starts from zero
                // next time.
                if (stat.state == "stop" || stat.state == "start") {
                    stat.state = "none"
                    stat.duration = 0L
                    stat.startTime = 0L
                }
            }
        }
        val listener = prefChangeListener
        val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        pref.unregisterOnSharedPreferenceChangeListener(listener)

        // Disposing stops a brief load that is still running from delivering into this destroyed
        // activity.
        disposable?.dispose()
        musicHelper?.release()
    }

    /**
     * Clears isStart and pauses duration tracking and music. Every ad helper is told the activity
     * is in the background.
     */
    override fun onPause() {
        super.onPause()

        isStart = false
        durationStat?.pause()
        musicHelper?.pause()
        interstitialAdHelper.isForeground = false
        unlockColorAdHelper.isForeground = false
        exitInterstitialHelper.isForeground = false
        exitAdHelper.isForeground = false
        taskFinishAdHelper.isForeground = false
        rewardAdHelper.isForeground = false
    }

    /**
     * Re-applies immersive full-screen flags, which the system may clear while the activity is
     * away. It then restarts tracking, resumes music only if the preference still allows it, and
     * marks all ad helpers as foreground.
     */
    override fun onResume() {
        super.onResume()

        isStart = true
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // The store icon bounce is played only once a task has been loaded.
        if (paintingTask != null) {
            playIabAnimation()
        }
        durationStat?.resume()
        val player = musicHelper
        if (player != null) {
            val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            if (pref.getBoolean("prefPlayPaintingMusic", true)) {
                player.resume()
            }
        }
        interstitialAdHelper.isForeground = true
        unlockColorAdHelper.isForeground = true
        exitInterstitialHelper.isForeground = true
        exitAdHelper.isForeground = true
        taskFinishAdHelper.isForeground = true
        rewardAdHelper.isForeground = true
    }

    /**
     * Each start hides a leftover tip dialog and schedules a fresh 15-second
     * hideCardEventRunnable. If the double-hints offer was still waiting for its ad, the 7-second
     * wait starts again.
     */
    override fun onStart() {
        super.onStart()

        isStarted = true
        hideHintGuide()
        mainHandler.postDelayed(hideCardEventRunnable, 15000L)
        if (isShowLoading) {
            doubleHintsShowTimer.start()
        }
    }

    /**
     * Stopping clears isStarted, which the running timers pick up and stop themselves on. It saves
     * modified, unfinished work and clears every pending delayed runnable.
     */
    override fun onStop() {
        super.onStop()

        isStarted = false
        // A save is needed when the activity marked the task modified or the saver reports
        // changes.
        val shouldSave = if (!isTaskModified) {
            val saver = paintingTaskSaver
            saver != null && saver.isModified
        } else {
            true
        }
        // After exitPaintingTask has begun, paintingTaskFinished is set and this skips a second
        // save.
        if (shouldSave && !paintingTaskFinished) {
            paintingTask?.let { paintingTask ->
                if (paintingTask.executedSectionCount > 0) {
                    // This call passes false, so the auto-save switch and the 30-second throttle
                    // in tryShowInterstitial do not apply here. It runs only when at least one
                    // section has been painted.
                    tryShowInterstitial(this, false)
                }
                recordAdFinish(paintingTask.id)
            }
        }
        // Reset here so the next stop decides afresh.
        isTaskModified = false
        hideHintGuide()
        mainHandler.removeCallbacks(hideCardEventRunnable)
        mainHandler.removeCallbacks(adLoadRunnable)
        mainHandler.removeCallbacks(hideDoubleHintsRunnable)
        doubleHintsShowTimer.cancel()
        musicHelper?.pause()
    }

    /**
     * Builds a player for musicUrl whose state callbacks switch the button between the play icon
     * (playing, buffering, resumed) and the suspend icon (paused, stopped). A spinner appears only
     * while buffering. With music disabled, musicHelper stays null and nothing plays, but the
     * music event is still logged.
     */
    fun playMusic() {
        val url = musicUrl
        val callback = object : PaintingMusicPlayer.Callback {

            override fun onPlaying() {
                playMusicButtonView?.let {
                    it.ivPlayState.setImageResource(R.drawable.ic_music_play)
                    it.progressView.visibility = View.GONE
                }
            }

            override fun onBuffering() {
                playMusicButtonView?.let {
                    it.ivPlayState.setImageResource(R.drawable.ic_music_play)
                    it.progressView.visibility = View.VISIBLE
                }
            }

            override fun onPause() {
                playMusicButtonView?.let {
                    it.ivPlayState.setImageResource(R.drawable.ic_music_suspend)
                    it.progressView.visibility = View.GONE
                }
            }

            override fun onResume() {
                playMusicButtonView?.let {
                    it.ivPlayState.setImageResource(R.drawable.ic_music_play)
                    it.progressView.visibility = View.GONE
                }
            }

            override fun onStop() {
                playMusicButtonView?.let {
                    it.ivPlayState.setImageResource(R.drawable.ic_music_suspend)
                    it.progressView.visibility = View.GONE
                }
            }
        }
        DebugLog.d(PaintingMusicPlayer.TAG, "get url=$url")
        val player = if (!PaintingMusicPlayer.isEnabled()) {
            null
        } else {
            PaintingMusicPlayer(this, url, callback)
        }
        musicHelper = player
        player?.start()

        val cardName = intent.getStringExtra("extra_id")
        val analyticsBundle = BundleHelper.stringBundle("cardName", cardName)
        EventTracker.logEvent(analyticsBundle, "PaintingTaskActivity_Music_onCreate")
    }

    /**
     * Shows the loading screen and marks the task finished. It shows the exit interstitial at 50%
     * or more when ads are on, then either saves the task (leaving when the save reports back) or
     * finishes at once. Without a task, it falls back to the default back action.
     */
    fun exitPaintingTask() {
        val paintingTask = paintingTask
        if (paintingTask != null) {
            showLoadingScreen()
            paintingTaskFinished = true
            isFinishAnimation = true
            // Runs when the exit save completes. It clears the pending flag, hides the loading
            // screen when allowed, and leaves with the default back action if the activity is in
            // front, or with finish() otherwise.
            val exitCallback = object : TaskStore.OnSaveListener {
                override fun onSaved(success: Boolean) {
                    interstitialPending = false
                    hideLoadingIfReady(this@PaintingTaskActivity)
                    if (isStart) {
                        finishAfterBack(this@PaintingTaskActivity)
                    } else {
                        finish()
                    }
                }
            }
            // The percentage uses integer division by sectionCount, so it needs a nonzero count.
            // onBackPressed checks this before calling.
            if (AdStatus.isAdEnabled && paintingTask.executedSectionCount * 100 / paintingTask.sectionCount >= 50) {
                exitInterstitialHelper.show(this, object : AdManager.AdShowListener {
                    override fun onAdShow() {
                        this@PaintingTaskActivity.window.setWindowAnimations(0)
                        EventTracker.logAdShow("exit")
                    }
                })
            }
            val shouldSave = if (!isTaskModified) {
                val saver = paintingTaskSaver
                saver != null && saver.isModified
            } else {
                true
            }
            // interstitialPending is set before saving, so onDestroy will not cancel the saver
            // while the save runs.
            if (shouldSave && paintingTask.executedSectionCount > 0) {
                interstitialPending = true
                PaintingViewModel.save(paintingViewModel, paintingTask, paintingTaskSaver, true, exitCallback, true)
            } else {
                finish()
            }
            isTaskModified = false
            recordAdFinish(paintingTask.id)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called once the label reads 100. It records the finish under each applicable key, saves the
     * task, and after the save either waits for the finish ad or opens the finish screen and
     * finishes. It also counts the finish in the event report.
     */
    fun handleLotteryEvent(task: PaintingTask, taskId: String) {
        val id = task.id
        val realFrom = intent.getStringExtra("real_from")
        // "real_from" overrides the stored source when present and not blank. Any daily date
        // forces "module_detail".
        var from: String = if (realFrom == null || realFrom.isBlank()) luckGiftEventCustomInfo else realFrom
        if (!dailyDateStr.isBlank()) {
            from = "module_detail"
        }
        saveFinishRecord("prefTodayDoneTask", id, from)
        // Only finish-record editions keep the per-source and overall finish lists.
        if (AppVariant.isFinishRecordEdition()) {
            if (from == "recommend") {
                saveFinishRecord("prefRecommendTaskFinishRecord", id, "")
            } else if (from == "module_detail") {
                saveFinishRecord("prefDailyTaskFinishRecord", id, "")
            } else if (from.startsWith("gallery", false)) {
                var galleryKey = intent.getStringExtra("extra_subject_key")
                // With no subject key in the intent, the key is the second underscore segment of
                // the source. "gallery_animals" gives "animals", and "gallery_a_b" gives only "a".
                if ((galleryKey == null || galleryKey.isBlank()) && from.contains("_", false)) {
                    // from: gallery_<subjectKey>
                    galleryKey = from.split("_")[1]
                }
                // The category list is counted only when the first remote task targeting the
                // category page names this gallery's key.
                val targetKey: String? = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks?.firstOrNull {
                    it.targetPage == TargetPageEnum.TARGET_PAGE_CATEGORY.value
                }?.targetKey
                if (!(targetKey == null || targetKey.isBlank()) && targetKey == galleryKey) {
                    saveFinishRecord("prefCategoryTaskFinishRecord", id, "")
                }
            }
            saveFinishRecord("prefAllTaskFinishRecord", id, "")
        }

        PaintingViewModel.save(paintingViewModel, task, paintingTaskSaver, false, object : TaskStore.OnSaveListener {
            override fun onSaved(success: Boolean) {
                interstitialPending = false
                hideLoadingIfReady(this@PaintingTaskActivity)
                // If the finish ad is enabled but not loaded, preloading starts now and
                // TaskFinishRunnable runs after 2 seconds. Otherwise the finish screen opens
                // immediately and this activity finishes.
                if (taskFinishAdHelper.isEnabled(false) && !taskFinishAdHelper.isLoaded) {
                    adLoadRunnable.run()
                    mainHandler.postDelayed(TaskFinishRunnable(4, this@PaintingTaskActivity, taskId), 2000L)
                } else {
                    if (getTaskType(taskId) == 0) {
                        goToTaskFinish(taskId, 0)
                    } else {
                        goToTaskFinish(taskId, 1)
                    }
                    finish()
                }
                // Existing report items get their finish count raised by one. A new task gets a
                // fresh ReportEventItem.
                val report = EventTracker.eventReport
                val item = report.events[taskId]
                if (item != null) {
                    item.finish = item.finish + 1
                } else {
                    report.events[taskId] = ReportEventItem(0, 0, 0, 1, 0)
                }
            }
        }, true)
    }

    /**
     * Copies the task's activated group and its painted and total section counts into the adapter,
     * then scrolls the list to that group. The scroll is skipped when the group is not in the
     * list, for example -1 while locked.
     */
    fun updateGroupId() {
        val task = paintingTask
        if (task != null) {
            val activatedGroup = task.activatedGroup
            val groupSectionCount = task.getGroupSectionCount(activatedGroup)
            val groupExecutedCount = task.getGroupExecutedCount(activatedGroup)
            val adapter = groupIdAdapter
            if (adapter.activatedGroup != activatedGroup) {
                adapter.activatedGroup = activatedGroup
                adapter.notifyDataSetChanged()
            }
            adapter.groupSectionCount = groupSectionCount
            adapter.groupExecutedCount = groupExecutedCount
            adapter.notifyDataSetChanged()
            val groupList: List<GroupIdItem> = task.groupList
            if (groupList.isNotEmpty()) {
                val item = groupList.firstOrNull { it.groupId == activatedGroup }
                val index = if (item != null) groupList.indexOf(item) else -1
                if (index != -1) {
                    rvGroupIdList.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * Resubmits the task's groups to the adapter. Under lazy loading, fewer than three groups with
     * an enabled but unloaded finish ad triggers its request, so it can be ready at the end.
     */
    fun refreshPaintingTask() {
        val task = paintingTask
        if (task != null) {
            val groupList: List<GroupIdItem> = task.groupList
            groupIdAdapter.submitList(groupList)
            if (AdLoadPolicy.isLazyLoad && groupList.size < 3 && taskFinishAdHelper.isEnabled(false) && !taskFinishAdHelper.isLoaded) {
                taskFinishAdHelper.request(this, null)
            }
        }
    }

    /**
     * Writes the painted section count to the bar and the percentage to the label, then starts the
     * reward animations at their thresholds. Finally, in date-list editions, it records the daily
     * date once.
     */
    fun setupProgress() {
        val task = paintingTask ?: return
        progressBar.progress = task.executedSectionCount
        val progress = Ref.IntRef()
        var percent: Int
        // Integer division throws when sectionCount is 0. The error is then sampled as a non-fatal
        // report and the percentage falls back to 0.
        try {
            percent = task.executedSectionCount * 100 / task.sectionCount
        } catch (e: Exception) {
            val ex = RuntimeException("setupProgress id=" + task.id, e)
            // only a sampled share of non fatal errors is reported
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            percent = 0
        }
        progress.element = percent
        val giftProgress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
        val cardGiftProgress = FirebaseRemoteConfigManager.getInstance().getCardGiftProgress()
        // Any painted section shows at least 1%. For example, 3 of 400 sections computes to 0 and
        // is shown as 1.
        if (progress.element == 0 && task.executedSectionCount != 0) {
            progress.element = 1
        }
        tvProgress.text = getString(R.string.n_percentage, progress.element)
        // The bar animation is posted, so it runs after the current layout pass with the shared
        // progress value.
        progressBar.post(ProgressAnimationRunnable(3, this, progress))
        val doubleHints: Boolean = RemoteSwitches.doubleHints
        if (doubleHints) {
            val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            if (pref.getBoolean("prefShowDoubleHints", true)) {
                // Only a visible gift icon can trigger the reward or the shake. updateGiftIcons
                // hides it once the threshold has passed.
                if (ivGift.visibility == View.VISIBLE) {
                    val current = progress.element.toLong()
                    // At the threshold, the shake stops and the icon is replaced by the
                    // double-hints reward. The light rotates forever, and the sequence is a 500 ms
                    // show, a 2,000 ms pulse and a 500 ms hide. Scale-in editions use a one-second
                    // scale animation instead of the show step. For example, with a threshold of
                    // 60, progress 60 triggers the reward.
                    if (current >= giftProgress) {
                        val shakeAnimator = doubleHintsController
                        shakeAnimator.handler.removeCallbacks(shakeAnimator.runnable)
                        shakeAnimator.isStopped = true
                        doubleHintsAnimHelper.isStopped = true
                        ivGift.visibility = View.GONE
                        val rewardAnimator = cardEventAnimHelper
                        rewardAnimator.ivGift = findViewById(R.id.iv_gift)
                        rewardAnimator.clContainer = findViewById(R.id.cl_double_hints_animation)
                        rewardAnimator.clDoubleHints = findViewById(R.id.cl_double_hints)
                        rewardAnimator.openGiftView = findViewById<DoubleHintsOpenGiftView>(R.id.open_gift_lottie_animation)
                        rewardAnimator.bgLight = findViewById(resources.getIdentifier("bg_light", "id", packageName))
                        rewardAnimator.activityRef = WeakReference(this)
                        rewardAnimator.animationListener = DoubleHintsRewardHandler(this)
                        rewardAnimator.isStopped = false
                        val bgLight = rewardAnimator.bgLight
                        if (bgLight != null) {
                            // Type 1 is relative-to-self, so the light rotates 180 degrees around
                            // its own center every 2 seconds, repeating without end.
                            val animation = RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f)
                            animation.duration = 2000L
                            animation.interpolator = LinearInterpolator()
                            animation.repeatCount = -1
                            bgLight.startAnimation(animation)
                        }
                        val showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        // The pulse shrinks the panel to 84% and back twice.
                        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.84f, 1.0f, 0.84f, 1.0f)
                        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                        rewardAnimator.clContainer.visibility = View.VISIBLE
                        val showRef1 = Ref.FloatRef()
                        val showRef2 = Ref.FloatRef()
                        val showRef3 = Ref.FloatRef()
                        val showRef4 = Ref.FloatRef()
                        showAnimator.addUpdateListener(DoubleHintsShowUpdateListener(rewardAnimator, showRef1, showRef2, showRef3, showRef4))
                        showAnimator.addListener(DoubleHintsShowEndListener(rewardAnimator, pulseAnimator))
                        showAnimator.duration = 500L
                        pulseAnimator.addUpdateListener(DoubleHintsPulseUpdateListener(rewardAnimator, 2))
                        pulseAnimator.addListener(DoubleHintsPulseEndListener(rewardAnimator, hideAnimator))
                        pulseAnimator.startDelay = 500L
                        pulseAnimator.duration = 2000L
                        val hideRef1 = Ref.FloatRef()
                        val hideRef2 = Ref.FloatRef()
                        val hideRef3 = Ref.FloatRef()
                        val hideRef4 = Ref.FloatRef()
                        hideAnimator.addUpdateListener(DoubleHintsHideUpdateListener(rewardAnimator, hideRef1, hideRef2, hideRef3, hideRef4))
                        hideAnimator.addListener(DoubleHintsHideEndListener(rewardAnimator))
                        hideAnimator.duration = 500L
                        if (AppVariant.isScaleInEdition()) {
                            val ref = rewardAnimator.activityRef
                            if (ref != null) {
                                val activity = ref.get()
                                if (activity != null) {
                                    val animation = AnimationUtils.loadAnimation(activity, R.anim.hint_reward_scale_in)
                                    animation.duration = 1000L
                                    animation.setAnimationListener(DoubleHintsScaleInListener(activity, rewardAnimator, hideAnimator))
                                    rewardAnimator.clContainer.startAnimation(animation)
                                }
                            }
                        } else {
                            showAnimator.start()
                        }
                        val threshold = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
                        val bundle = Bundle()
                        bundle.putString("progress", "$threshold%")
                        EventTracker.logEvent(bundle, "DoubleHints_Icon_onCreate")
                    } else if (current >= giftProgress - 20) {
                        val shakeAnimator = doubleHintsController
                        shakeAnimator.ivGift = findViewById(R.id.iv_gift)
                        // Swings 10 units each way. With repeatCount 3 it plays four times at 300
                        // ms each.
                        val animator = ValueAnimator.ofFloat(0.0f, 10.0f, 0.0f, -10.0f, 0.0f)
                        shakeAnimator.animator = animator
                        animator.addUpdateListener(GiftShakeUpdateListener(shakeAnimator, 7))
                        shakeAnimator.animator.addListener(GiftShakeEndListener(shakeAnimator))
                        shakeAnimator.animator.interpolator = LinearInterpolator()
                        shakeAnimator.animator.repeatCount = 3
                        shakeAnimator.animator.duration = 300L
                        shakeAnimator.isStopped = false
                        shakeAnimator.animator.start()
                    }
                }
                // The card award plays at its own threshold, only while its icon is visible, card
                // events are enabled and the active event is not fully unlocked. It stops the
                // shake, hides the icon, and runs a 500 ms show, a 2,500 ms spin and a 500 ms
                // hide, showing lotteryFucCount.
                if (ivCardGift.visibility == View.VISIBLE && progress.element >= cardGiftProgress && isCardEventEnable) {
                    val activateEvent = CardEventInfo.activateEvent
                    if (!(activateEvent != null && activateEvent.isAllUnlocked)) {
                        val shakeAnimator = doubleHintsController
                        shakeAnimator.handler.removeCallbacks(shakeAnimator.runnable)
                        shakeAnimator.isStopped = true
                        cardEventAnimHelper.isStopped = true
                        ivCardGift.visibility = View.GONE
                        val awardAnimator = doubleHintsAnimHelper
                        val count = lotteryFucCount
                        awardAnimator.ivGift = findViewById(R.id.iv_gift)
                        awardAnimator.clContainer = findViewById(R.id.cl_card_award_animation)
                        awardAnimator.clCardAward = findViewById(R.id.cl_card_award)
                        awardAnimator.bgLight = findViewById(resources.getIdentifier("bg_light", "id", packageName))
                        awardAnimator.ivBg = findViewById(R.id.iv_bg)
                        awardAnimator.cardEventCountTV = findViewById(R.id.tv_card_event_count)
                        awardAnimator.cardEventCountTipTV = findViewById(R.id.tv_card_count_tip)
                        // Both labels show the prop count in "x<count>" form, for example "x500"
                        // with the new event tab.
                        awardAnimator.cardEventCountTV.text = "x$count"
                        awardAnimator.cardEventCountTipTV.text = "x$count"
                        awardAnimator.activityRef = WeakReference(this)
                        awardAnimator.animationListener = CardAwardRewardHandler(this)
                        awardAnimator.isStopped = false
                        val bgLight = awardAnimator.bgLight
                        if (bgLight != null) {
                            val animation = RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f)
                            animation.duration = 2000L
                            animation.interpolator = LinearInterpolator()
                            animation.repeatCount = -1
                            bgLight.startAnimation(animation)
                        }
                        val showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        val rotateAnimator = ValueAnimator.ofFloat(0.0f, 360.0f)
                        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                        rotateAnimator.interpolator = LinearInterpolator()
                        awardAnimator.clContainer.visibility = View.VISIBLE
                        val showRef1 = Ref.FloatRef()
                        val showRef2 = Ref.FloatRef()
                        val showRef3 = Ref.FloatRef()
                        val showRef4 = Ref.FloatRef()
                        showAnimator.addUpdateListener(CardAwardShowUpdateListener(awardAnimator, showRef1, showRef2, showRef3, showRef4))
                        showAnimator.addListener(CardAwardShowEndListener(awardAnimator, rotateAnimator))
                        showAnimator.duration = 500L
                        rotateAnimator.addUpdateListener(CardAwardRotateUpdateListener(awardAnimator, 6))
                        rotateAnimator.addListener(CardAwardRotateEndListener(awardAnimator, hideAnimator))
                        rotateAnimator.startDelay = 500L
                        rotateAnimator.duration = 2500L
                        val hideRef1 = Ref.FloatRef()
                        val hideRef2 = Ref.FloatRef()
                        val hideRef3 = Ref.FloatRef()
                        val hideRef4 = Ref.FloatRef()
                        hideAnimator.addUpdateListener(CardAwardHideUpdateListener(awardAnimator, hideRef1, hideRef2, hideRef3, hideRef4))
                        hideAnimator.addListener(CardAwardHideEndListener(awardAnimator))
                        hideAnimator.duration = 500L
                        if (AppVariant.isScaleInEdition()) {
                            val ref = awardAnimator.activityRef
                            if (ref != null) {
                                val activity = ref.get()
                                if (activity != null) {
                                    val animation = AnimationUtils.loadAnimation(activity, R.anim.hint_reward_scale_in)
                                    animation.duration = 1000L
                                    animation.setAnimationListener(CardAwardScaleInListener(activity, awardAnimator, hideAnimator))
                                    awardAnimator.clContainer.startAnimation(animation)
                                }
                            }
                        } else {
                            showAnimator.start()
                        }
                        val activateEvent1 = CardEventInfo.activateEvent
                        if (activateEvent1 != null) {
                            val eventId = activateEvent1.id
                            if (eventId != null) {
                                val bundle = BundleHelper.stringBundle("progress", eventId)
                                EventTracker.logEvent(bundle, "CardPropsReward_Icon_onCreate")
                            }
                        }
                    }
                }
                // Unlimited hints keep the gift icon hidden whatever the thresholds say.
                if (isHintUnlimited) {
                    ivGift.visibility = View.GONE
                }
            }
        }
        // Runs only after painting has started. The date is appended to the stored JSON list if it
        // is not already there, and the flag then stops further attempts in this instance, even
        // when nothing was written.
        if (AppVariant.isDateListEdition() && !isDateListSaved && task.executedSectionCount > 0) {
            val date = dailyDateStr
            val prefKey = if (AppVariant.isGreetEdition()) {
                "prefBettyTaskDateList"
            } else {
                "prefTaskDateList"
            }
            val json = PrefUtils.getString(this, prefKey)
            // A missing preference parses as an empty list.
            val list = LoganSquare.parseList(json ?: "[]", String::class.java)
            if (!list.contains(date)) {
                list.add(date)
                val serialized = LoganSquare.serialize(list)
                PrefUtils.putString(this, prefKey, serialized)
            }
            isDateListSaved = true
        }
    }

    /**
     * Shows the loading view and starts its animation only if it is not visible and has not been
     * shown before. Later calls, such as the one from exitPaintingTask, do nothing once the first
     * show has counted.
     */
    fun showLoadingScreen() {
        if (!isLoadingShown() && loadingShowCount <= 0) {
            loadingView.visibility = View.VISIBLE
            paintingTaskPreloadHelper.bindViews(this)
            paintingTaskPreloadHelper.startAnimation(this)
            loadingShowCount++
        }
    }

    /**
     * Unlimited hints hide the counter. A positive reward amount is shown as a number. Otherwise
     * the counter shows the ad label and, under lazy loading, requests the interstitial if it is
     * not loaded.
     */
    fun initBrushAndHintItem() {
        if (isHintUnlimited) {
            tvHintRewardCount.visibility = View.GONE
        } else {
            val count = rewardHintAmount
            if (count > 0) {
                tvHintRewardCount.text = count.toString()
            } else {
                tvHintRewardCount.text = getString(com.ironsource.sdk.mediation.R.string.ad)
                if (AdLoadPolicy.isLazyLoad && !isHintRewardAdLoaded()) {
                    interstitialAdHelper.request(this, null)
                }
            }
        }
    }

    /**
     * Every touch is reported to the touch detector before normal dispatch. The result of normal
     * dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Gives finishAfterBack access to the base back action, bypassing this class's override with
     * its exit checks.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /** The Java callers' form of newIntent; null keys are sent as "" (the mask names them). */
    object IntentFactory {
        /**
         * The last argument is the String "", so the call binds to the companion's newIntent,
         * whose last parameter is the String realFrom.
         */
        @JvmStatic
        fun createIntent(context: Context, id: String, from: String, themeKey: String?, themeName: String?, themeBrief: String?,
                         themePreview: String?, moduleKey: String?, subjectKey: String?, mask: Int): Intent =
            newIntent(context, id, from, themeKey ?: "", themeName ?: "", themeBrief ?: "", themePreview ?: "",
                moduleKey ?: "", subjectKey ?: "", "")

        /**
         * Delegates to createIntent with the same arguments.
         */
        @JvmStatic
        fun newIntent(context: Context, id: String, from: String, themeKey: String?, themeName: String?, themeBrief: String?,
                      themePreview: String?, moduleKey: String?, subjectKey: String?, mask: Int): Intent =
            createIntent(context, id, from, themeKey, themeName, themeBrief, themePreview, moduleKey, subjectKey, mask)

        /**
         * Leaves every extra beyond id and source at the companion newIntent defaults.
         */
        fun newInstance(context: Context, id: String, from: String): Intent = newIntent(context, id, from)
    }

    companion object {
        fun createIntent(context: Context, id: String, from: String, themeKey: String?, themeName: String?, themeBrief: String?,
                         themePreview: String?, moduleKey: String?, subjectKey: String?, mask: Int): Intent =
            IntentFactory.createIntent(context, id, from, themeKey, themeName, themeBrief, themePreview, moduleKey, subjectKey, mask)


        /**
         * Every extra is always written, with the empty defaults when the caller gives none. The
         * receiving activity can therefore tell an empty value from one that was never sent only
         * for subjectKey and realFrom, which may be null.
         */
        fun newIntent(
                context: Context,
                id: String,
                from: String,
                themeKey: String = "",
                themeName: String = "",
                themeBrief: String = "",
                themePreview: String = "",
                moduleKey: String = "",
                subjectKey: String? = "",
                realFrom: String? = ""
        ): Intent {
            // Editions that disable this screen throw instead of building an intent.
            if (AppVariant.isTaskActivityDisabled()) {
                throw RuntimeException("Should not be here")
            }
            val intent = Intent(context, PaintingTaskActivity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("from", from)
            intent.putExtra("extra_theme_key", themeKey)
            intent.putExtra("extra_module_key", moduleKey)
            intent.putExtra("extra_theme_name", themeName)
            intent.putExtra("extra_theme_brief", themeBrief)
            intent.putExtra("extra_theme_preivew", themePreview)
            intent.putExtra("extra_subject_key", subjectKey)
            intent.putExtra("real_from", realFrom)
            return intent
        }

        /**
         * Reads the JSON list under prefKey and adds a record only if none exists for this task id
         * yet. Repeated finishes keep the first source. A missing preference starts an empty list.
         * Any parse or write error is printed and the stored value is left unchanged.
         */
        @JvmStatic
        fun saveFinishRecord(prefKey: String, taskId: String, from: String) {
            try {
                var list = Gson().fromJson<List<TaskFinishRecord>>(
                        PrefUtils.getString(prefKey),
                        object : TypeCapture<List<TaskFinishRecord>>() {}.type
                ) as MutableList<TaskFinishRecord>?
                if (list == null) {
                    list = ArrayList()
                }
                // The duplicate check compares task ids only.
                val record = list.firstOrNull { it.taskId == taskId }
                if (record == null) {
                    list.add(TaskFinishRecord(taskId, from))
                    val json = Gson().toJson(list)
                    PrefUtils.putString(prefKey, json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun hideLoadingIfReady(activity: PaintingTaskActivity) {
            if (activity.paintingTaskPreloadHelper.canHideLoading) {
                activity.loadingView.visibility = View.GONE
                activity.paintingTaskPreloadHelper.stopAnimation()
            } else {
                activity.paintingTaskPreloadHelper.hideLoadingListener = LoadingHiddenListener(activity)
            }
        }

        @JvmStatic
        fun finishAfterBack(activity: PaintingTaskActivity) {
            activity.superOnBackPressed()
        }

        @JvmStatic
        fun tryShowInterstitial(activity: PaintingTaskActivity, isFromOnStop: Boolean) {
            val saveAction = SaveTaskAction(activity, isFromOnStop)
            if (isFromOnStop) {
                if (!activity.isAutoSaveEnable) {
                    return
                }
                val currentTime = System.currentTimeMillis()
                if (currentTime - activity.lastShowTaskFinishTime < 30000L) {
                    return
                }
                activity.lastShowTaskFinishTime = currentTime
            }
            // A direct run clears any earlier deferred action, so only one is ever kept.
            if (!activity.interstitialPending) {
                activity.showInterstitialOnResume = null
                saveAction.invoke()
            } else {
                activity.showInterstitialOnResume = saveAction
            }
        }

        @JvmStatic
        fun postDelayedAction(activity: PaintingTaskActivity, action: Int) {
            activity.mainHandler.post(HintRewardRunnable(action, activity, false))
        }

        @JvmStatic
        fun showInterstitialAd(activity: PaintingTaskActivity, action: Int) {
            activity.interstitialAdHelper.request(activity, HintRewardAdListener(action, activity, false))
        }

        @JvmStatic
        fun startActivityWithBrandSafety(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
