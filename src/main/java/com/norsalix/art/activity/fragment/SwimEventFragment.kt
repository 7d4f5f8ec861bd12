/*
 * Shows a dialog for a limited-time swim event with nine painting cards, a shell counter and three
 * purchase offers. After the view is created, a task-list view model delivers the event's tasks.
 * Each task is bound to one card, locked or unlocked according to the unlock id set in shared
 * preferences, and locked ones are collected in pendingCards. Shell counts, billing state and
 * purchase events reach the fragment through observer objects that hold a reference to it, and
 * clicks go to listener objects built with this fragment. On each resume, the finished-task set is
 * checked until all nine are done, which grants the reward once.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActionDispatcher
import com.ixvonix.lib.AdEventTracker
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.BillingStateObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.BuyUnlimitedClickListener
import com.ixvonix.lib.BuyYearClickListener
import com.ixvonix.lib.CallbackRunnable
import com.ixvonix.lib.CloseClickListener
import com.ixvonix.lib.DataSyncManager
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventActiveRunnable
import com.ixvonix.lib.FragmentUtils
import com.ixvonix.lib.GetMoreClickListener
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.PreferenceStore
import com.ixvonix.lib.PurchaseObserver
import com.ixvonix.lib.RewardAdManager
import com.ixvonix.lib.ShellCountObserver
import com.ixvonix.lib.SkuConfig
import com.ixvonix.lib.SkuPurchase
import com.ixvonix.lib.StartClickListener
import com.ixvonix.lib.SwimClickListener
import com.ixvonix.lib.SwimEventAction
import com.ixvonix.lib.SwimViewModel
import com.ixvonix.lib.SwimViewModelFactory
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TaskStateStore
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockAdResultCallback
import com.ixvonix.lib.WeakFragmentTarget
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet

class SwimEventFragment : BaseDialogFragment() {
    
    var isRewardPending: Boolean = false
    
    /**
     * Latched to true by onResume once nine tasks are finished. After that, onResume returns
     * early, so the finish check and the reward post run at most once per fragment instance.
     */
    private var isAllTasksFinished: Boolean = false

    /**
     * Read by buttonAnimation to choose the panel that shakes: below 300 it is the get-more panel,
     * otherwise the start panel.
     */
    var shellCount: Int = 0

    lateinit var mBillingViewModel: BillingViewModel

    lateinit var swimViewModel: SwimViewModel

    /**
     * Pairs of a locked task and its card view. The list is rebuilt on each CONFIG_DONE emission
     * while holding a lock on the list itself, so readers on other threads should synchronize on
     * the same object.
     */
    val pendingCards: MutableList<Pair<PaintingTaskBrief, View>> = mutableListOf()

    /**
     * Starts true, so the screen counts as loading until the first task list has been bound.
     */
    private var isLoading: Boolean = true

    /**
     * Reward ad helper for this screen. It is attached in onViewCreated, marked active in onResume
     * and inactive in onPause, and destroyed in onDestroyView.
     */
    val rewardedAd: RewardAdManager = RewardAdManager("swim_event")

    /**
     * Observer objects tied to this fragment; onViewCreated registers them on the billing view
     * model's purchase and state data.
     */
    private val purchaseObserver = PurchaseObserver(this@SwimEventFragment, 16)

    private val billingStateObserver = BillingStateObserver(this@SwimEventFragment, 10)

    /**
     * Bound in onViewCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnClose: ImageView
    lateinit var loadingView: View
    lateinit var tvShellCount: TextView
    lateinit var tvGetMore: TextView
    lateinit var tvStart: TextView
    lateinit var tvCongrats: TextView
    lateinit var clStart: View
    lateinit var clGetMore: View
    lateinit var card1: View
    lateinit var card2: View
    lateinit var card3: View
    lateinit var card4: View
    lateinit var card5: View
    lateinit var card6: View
    lateinit var card7: View
    lateinit var card8: View
    lateinit var card9: View
    lateinit var scrollView: ScrollView
    lateinit var buyUnlimited: TextView
    lateinit var buyYear: TextView
    lateinit var buyMonth: TextView
    lateinit var eventTime: TextView

    /**
     * The three views ending in Origin get a strike-through flag in onViewCreated, so each shows
     * its text crossed out beside the matching plain price view.
     */
    lateinit var tvYearPrice: TextView
    lateinit var tvYearPriceOrigin: TextView
    lateinit var tvMonthPrice: TextView
    private lateinit var tvMonthPriceOrigin: TextView

    private lateinit var tvUnlimitedPrice: TextView
    private lateinit var tvUnlimitedPriceOrigin: TextView

    /**
     * Maps a task's position to one of the nine card views. Any index outside 0..8, such as a
     * tenth task, returns card1, so extra tasks rebind that card.
     */
    private fun getCardView(index: Int): View {
        val cards = listOf(card1, card2, card3, card4, card5, card6, card7, card8, card9)
        return when (index) {
            in 0..cards.lastIndex -> cards[index]
            else -> card1
        }
    }

    /**
     * The style is set before the dialog is built so it takes effect. A SwimEventAction is
     * dispatched only while attached to an activity, with the fragment held through a
     * WeakReference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        
        val list = ArrayList<Any>()
        if (activity != null) {
            list.add(SwimEventAction())
            ActionDispatcher.dispatch(WeakFragmentTarget(WeakReference(this)), list)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_swim, container, false)
    }

    /**
     * Releases the reward ad together with the view; if the view is recreated, onViewCreated
     * attaches it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rewardedAd.destroy()
    }

    /**
     * Marks the ad helper inactive while the screen is not in the foreground; onResume sets it
     * back.
     */
    override fun onPause() {
        super.onPause()
        rewardedAd.isActive = false
    }

    /**
     * When the new rewarded flow is on for "unlock", RewardAdManager decides readiness; otherwise
     * AdManager checks the task-list ad unit. Returns false when detached.
     */
    private fun isUnlockAvailable(): Boolean {
        val activity = activity ?: return false
        return if (AdManager.isNewRewardedFlow("unlock")) {
            RewardAdManager.isReady("unlock")
        } else {
            AdManager.isRewardedReady(activity, PaintingTaskListFragment.REWARDED_AD_UNIT)
        }
    }
    
    /**
     * Shows a rewarded ad whose UnlockAdResultCallback carries this fragment and the brief. In the
     * new flow, the last showReward argument is false when remote config enables unlock loading
     * and true otherwise. Only the true branch also tracks the show and sends the SpecialCard
     * event. The old flow goes through AdManager.showRewarded instead.
     */
    private fun unlockWithAd(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        val unlockId = "unlock"
        if (AdManager.isNewRewardedFlow(unlockId)) {
            if (FirebaseRemoteConfigManager.getInstance(activity).isUnlockLoadingEnabled()) {
                val loadedListener = UnlockAdResultCallback(this@SwimEventFragment, brief)
                RewardAdManager.INSTANCE.showReward(loadedListener, unlockId, false)
            } else {
                val callback = UnlockAdResultCallback(this@SwimEventFragment, brief)
                RewardAdManager.INSTANCE.showReward(callback, unlockId, true)
                AdEventTracker.trackShow(unlockId)
                Analytics.sendEvent("RewardVideo_SpecialCard_show")
            }
        } else {
            AdManager.showRewarded(this@SwimEventFragment, unlockId, PaintingTaskListFragment.REWARDED_AD_UNIT, UnlockAdResultCallback(this@SwimEventFragment, brief))
        }
    }

    /**
     * Records the task id in a stored string set and requests a shared-preference sync, but only
     * while the enter-ad flag is on; when detached, nothing is stored.
     */
    private fun markAdShown(taskId: String) {
        val activity = activity ?: return
        if (AppFlags.enterAdEnabled) {
            val key = "prefTaskIdSetShownEnterAd"
            val taskIdSet = PreferenceStore.getStringSet(activity, key)
            taskIdSet.add(taskId)
            PreferenceStore.putStringSet(activity, key, taskIdSet)
            DataSyncManager.requestSync(activity, "type_shared_preference")
        }
    }


    /**
     * Stored start and end are in seconds, so they are multiplied by 1000. A stored 0 falls back
     * to midnight on June 1 or June 13 of the current year. Returns true only when now is strictly
     * after the start and strictly before the end. For example, with start 1000 s and end 2000 s,
     * now at 1500 s gives true and now at exactly 2000 s gives false.
     */
    private fun isSwimEventActive(): Boolean {
        val startTime = 1000L * PreferenceStore.getLong("prefSwimEventStartAt")
        val endTime = 1000L * PreferenceStore.getLong("prefSwimEventEndAt")
        
        // getInstance starts at the current moment, so the fallback keeps the current year and the
        // current milliseconds and overrides only month, day, hour, minute and second.
        val startCal = Calendar.getInstance()
        if (startTime == 0L) {
            startCal.set(Calendar.MONTH, Calendar.JUNE)
            startCal.set(Calendar.DAY_OF_MONTH, 1)
            startCal.set(Calendar.HOUR_OF_DAY, 0)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
        } else {
            startCal.timeInMillis = startTime
        }

        val endCal = Calendar.getInstance()
        if (endTime == 0L) {
            endCal.set(Calendar.MONTH, Calendar.JUNE)
            endCal.set(Calendar.DAY_OF_MONTH, 13)
            endCal.set(Calendar.HOUR_OF_DAY, 0)
            endCal.set(Calendar.MINUTE, 0)
            endCal.set(Calendar.SECOND, 0)
        } else {
            endCal.timeInMillis = endTime
        }

        // 获取当前时间
        val now = Date()

        // 将Calendar中的时间转换为Date对象
        val endDate = endCal.time
        val startDate = startCal.time


        // 比较时间
        return !(endDate != null && !now.before(endDate) || startDate != null && !startDate.before(now))
    }

    /**
     * Returns before any binding when detached, which leaves every lateinit view unset. Otherwise
     * it binds views, shows the date range, sets the get-more state, wires clicks, and starts
     * observing the task list, shell count and billing data.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        btnClose = view.findViewById(R.id.btn_back)
        loadingView = view.findViewById(R.id.loading)
        tvShellCount = view.findViewById(R.id.tv_shell_count)
        tvGetMore = view.findViewById(R.id.tv_get_more)
        tvStart = view.findViewById(R.id.tv_start)
        tvCongrats = view.findViewById(R.id.tv_congrats)
        clStart = view.findViewById(R.id.cl_start)
        clGetMore = view.findViewById(R.id.cl_get_more)
        scrollView = view.findViewById(com.inmobi.adapters.applovin.R.id.scroll_view)
        buyUnlimited = view.findViewById(R.id.buy_unlimited)
        buyYear = view.findViewById(R.id.buy_year)
        buyMonth = view.findViewById(R.id.buy_month)
        eventTime = view.findViewById(R.id.event_time)

        tvYearPrice = view.findViewById(R.id.year_price)
        tvYearPriceOrigin = view.findViewById(R.id.year_price_origin)
        tvMonthPrice = view.findViewById(R.id.month_price)
        tvMonthPriceOrigin = view.findViewById(R.id.month_price_origin)
        tvUnlimitedPrice = view.findViewById(R.id.unlimited_price)
        tvUnlimitedPriceOrigin = view.findViewById(R.id.unlimited_price_origin)

        // The strike-through flag is OR-ed in, so the flags already set on each view stay set.
        tvYearPriceOrigin.paintFlags = tvYearPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthPriceOrigin.paintFlags = tvMonthPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvUnlimitedPriceOrigin.paintFlags = tvUnlimitedPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        this.activity?.let {
            rewardedAd.attach(it, null)
        }
        // Uses the same seconds-to-milliseconds conversion as isSwimEventActive, but here a stored
        // 0 falls back to June 1 and June 7, set through the Calendar.HOUR field.
        val startTime = 1000L * PreferenceStore.getLong("prefSwimEventStartAt")
        val endTime = 1000L * PreferenceStore.getLong("prefSwimEventEndAt")
        val startCal = Calendar.getInstance()
        if (startTime == 0L) {
            startCal[Calendar.MONTH] = Calendar.JUNE
            startCal[Calendar.DAY_OF_MONTH] = 1
            startCal[Calendar.HOUR] = 0
            startCal[Calendar.MINUTE] = 0
            startCal[Calendar.SECOND] = 0
        } else {
            startCal.timeInMillis = startTime
        }
        val endCal = Calendar.getInstance()
        if (endTime == 0L) {
            endCal[Calendar.MONTH] = Calendar.JUNE
            endCal[Calendar.DAY_OF_MONTH] = 7
            endCal[Calendar.HOUR] = 0
            endCal[Calendar.MINUTE] = 0
            endCal[Calendar.SECOND] = 0
        } else {
            endCal.timeInMillis = endTime
        }
        // Calendar months are zero-based, hence the +1. For example, June 1 to June 7 renders as
        // "6 / 1 - 6 / 7".
        eventTime.text = "${startCal[Calendar.MONTH] + 1} / ${startCal[Calendar.DATE]} - ${endCal[Calendar.MONTH] + 1} / ${endCal[Calendar.DATE]}"

        card1 = view.findViewById(R.id.swim_card_item_1)
        card2 = view.findViewById(R.id.swim_card_item_2)
        card3 = view.findViewById(R.id.swim_card_item_3)
        card4 = view.findViewById(R.id.swim_card_item_4)
        card5 = view.findViewById(R.id.swim_card_item_5)
        card6 = view.findViewById(R.id.swim_card_item_6)
        card7 = view.findViewById(R.id.swim_card_item_7)
        card8 = view.findViewById(R.id.swim_card_item_8)
        card9 = view.findViewById(R.id.swim_card_item_9)

        val unlockedIdSet = PreferenceStore.getStringSet(activity, prefSwimTaskUnlockIdSet)
        // While the event is active, a runnable is posted to run after clGetMore is laid out, and
        // the unlock count is not consulted. Outside the event, nine or more unlocks give the
        // get-more button the big not-enabled background.
        if (isSwimEventActive()) {
            clGetMore.post(EventActiveRunnable(this, 10))
        } else if (unlockedIdSet.size >= 9) {
            setButtonBackground(tvGetMore, false, true)
        }

        // Each purchase button delegates to a listener object built with this fragment and the
        // activity.
        buyUnlimited.setOnClickListener(BuyUnlimitedClickListener(9, this, activity))

        buyYear.setOnClickListener(BuyYearClickListener(9, this, activity))

        buyMonth.setOnClickListener(SwimClickListener(10, this, activity))

        // 绑定数据
        val factory = TaskListViewModelFactory(activity.application, "ovHt2bYTjV", "")
        // The owner is this fragment, so the view model and its loaded list survive configuration
        // changes together with the fragment.
        val viewModel: TaskListViewModel = ViewModelProvider(this, factory).get(TaskListViewModel::class.java)
        // Observed with the view lifecycle, so updates stop once the view is destroyed and do not
        // reach released card views.
        viewModel.getTaskList().observe(viewLifecycleOwner, Observer { pair ->
            when (pair.status) {
                // Only CONFIG_DONE is handled. Every other status is ignored, so the cards keep
                // their layout defaults until the list is ready.
                LoadStatus.CONFIG_DONE -> {
                    pair.data?.let {
                        val set = it.map { item -> item.id }.toSet()
                        // Stores the event's task ids. Below API 26 this goes through
                        // PreferenceStore; from 26 up it writes to misc_prefs directly, and
                        // apply() writes to disk asynchronously.
                        if (Build.VERSION.SDK_INT < 26) {
                            PreferenceStore.putStringSet(activity, "prefSwimTaskIdSet", set)
                        } else {
                            activity.applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                .edit().putStringSet("prefSwimTaskIdSet", set).apply()
                        }
                    }
                    isLoading = true
                    // Clearing and refilling happen under one lock, so a reader holding the same
                    // lock never sees a half-built list.
                    synchronized(pendingCards) {
                        pendingCards.clear()
                        // The set from getStringSet must not be modified, so it is copied into a
                        // new HashSet; a missing key yields an empty set.
                        val unlockIdSet: MutableSet<String> = HashSet(
                            activity.applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                .getStringSet(prefSwimTaskUnlockIdSet, LinkedHashSet())
                        )
                        // Compares sizes, not ids: nine stored unlocks against nine tasks hide
                        // both panels and show the congratulation text. A null list never matches,
                        // because an Int is never equal to null.
                        if (unlockIdSet.size == pair.data?.size) {
                            clStart.visibility = View.GONE
                            clGetMore.visibility = View.GONE
                            tvCongrats.visibility = View.VISIBLE
                        }
                        // Each task takes the card at its position. Unlocked cards show the border
                        // and hide the lock; locked cards do the reverse and are queued in
                        // pendingCards.
                        pair.data?.forEachIndexed { index, item ->
                            val cardItem: View = getCardView(index)
                            val ivPreview: ImageView =
                                cardItem.findViewById(R.id.iv_preview)
                            val ivBorder: ImageView =
                                cardItem.findViewById(R.id.iv_border)
                            val ivLock: ImageView = cardItem.findViewById(R.id.iv_lock)
                            val unlocked = unlockIdSet.contains(item.id)
                            ivLock.visibility = if (unlocked) View.GONE else View.VISIBLE
                            ivBorder.visibility = if (unlocked) View.VISIBLE else View.GONE
                            if (!unlocked) pendingCards.add(item to cardItem)
                            // Prefers the saved preview file, then the contour image. A candidate
                            // counts only if its path is non-empty and the file exists; otherwise,
                            // or when detached, the result is null.
                            val previewPath = this@SwimEventFragment.activity?.let { context ->
                                PaintingTask.getPreviewPath(context, item.id).let {
                                    if (it.isNullOrEmpty() || !File(it).exists()) {
                                        null
                                    } else {
                                        it
                                    }
                                } ?: PaintingTask.getContourImagePath(context, item.id)
                                    .let {
                                        if (it.isNullOrEmpty() || !File(it).exists()) {
                                            null
                                        } else {
                                            it
                                        }
                                    }
                            }
                            // Images load only while FragmentUtils.isAlive holds, since Glide.with
                            // is called with this fragment.
                            if (FragmentUtils.isAlive(this@SwimEventFragment)) {
                                // Processing shows the local preview if the file exists and the
                                // clean preview otherwise. Done shows the finished preview and
                                // None shows the clean one; any other status leaves the image
                                // unchanged.
                                when (item.executeStatus) {
                                    ExecuteStatus.Processing -> {
                                        if (previewPath != null && File(previewPath).exists()) Glide.with(this@SwimEventFragment).load(
                                            previewPath
                                        )
                                            .into(ivPreview) else Glide.with(this@SwimEventFragment)
                                            .load(item.previewClean).into(ivPreview)
                                    }
                                    ExecuteStatus.Done -> {
                                        Glide.with(this@SwimEventFragment).load(item.previewFinish)
                                            .into(ivPreview)
                                    }
                                    // 未生成默认展示normal
                                    ExecuteStatus.None -> {
                                        Glide.with(this@SwimEventFragment).load(item.previewClean).into(
                                            ivPreview
                                        )
                                    }
                                    else -> {}
                                }
                            }
                            // A disabled view does not deliver clicks, so a locked card's listener
                            // fires only after a later emission binds it as unlocked.
                            cardItem.isEnabled = unlocked
                            cardItem.setOnClickListener(SwimClickListener(11, this, item))
                        }
                    }
                    // Reset only after the whole list is bound, so isLoading spans the full
                    // rebuild.
                    isLoading = false
                }
                else -> {}
            }
        })

        // The swim view model comes from this fragment's store, and the shell count is observed
        // with the fragment as owner rather than its view lifecycle.
        swimViewModel = ViewModelProvider(viewModelStore, SwimViewModelFactory(activity.application)).get(SwimViewModel::class.java)
        swimViewModel.shellCountData.observe(this, ShellCountObserver(this@SwimEventFragment, 7))
        tvStart.setOnClickListener(StartClickListener(11, this, activity))
        tvGetMore.setOnClickListener(GetMoreClickListener(13, this, activity))
        btnClose.setOnClickListener(CloseClickListener(this, 8))
        // The billing view model is scoped to the activity, and its two observers are registered
        // with the activity as lifecycle owner.
        this.activity?.run {
            mBillingViewModel =
                ViewModelProvider(this).get(BillingViewModel::class.java)
            mBillingViewModel.billingState.observe(this, billingStateObserver)
            mBillingViewModel.purchaseEvent.observe(this, purchaseObserver)
        }
        // A missing "from" argument is reported as an empty string.
        val from = arguments?.getString("from") ?: ""
        Analytics.sendEvent(BundleFactory.of("from", from), "BikiniEvent_show")
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        // The ad helper is reactivated before the early return, so it stays active even after
        // every task is finished.
        rewardedAd.isActive = true

        if (isAllTasksFinished) {
            return
        }

        // This is the finished-task set, which is separate from the unlock set that drives the
        // card locks.
        val unlockedIdSet = PreferenceStore.getStringSet(activity, "prefSwimTaskFinishedIdSet")
        val hasReward = PreferenceStore.getBoolean(activity, "prefKeySwimGetReward", false)

        // The size must be exactly nine, the number of card views; any other size keeps the flag
        // false and is rechecked on the next resume. The reward runnable is posted only if the
        // stored flag is unset, and the flag is then stored, so the reward runs once across
        // launches.
        if (unlockedIdSet.size == 9) {
            isAllTasksFinished = true
            setButtonBackground(buyUnlimited, isAllTasksFinished, false)
            setButtonBackground(buyYear, isAllTasksFinished, false)
            setButtonBackground(buyMonth, isAllTasksFinished, false)
            if (!hasReward) {
                scrollView.post(CallbackRunnable(this, 6))
                PreferenceStore.putBoolean(activity, "prefKeySwimGetReward", true)
            }

            Analytics.sendEvent(Bundle(), "BikiniEvent_RewardsPart_Unlock")
        }
    }

    /**
     * Picks one of four drawables from two flags. For example, enable=false with big=true gives
     * btn_not_enable_big, as onViewCreated uses for the get-more button.
     */
    private fun setButtonBackground(textView: TextView, enable: Boolean, big: Boolean) {
        val drawRes = if (enable) {
            if (big) R.drawable.btn_enable_big else R.drawable.btn_enable_small
        } else {
            if (big) R.drawable.btn_not_enable_big else R.drawable.btn_not_enable_small
        }
        textView.setBackgroundResource(drawRes)
    }

    /**
     * Declared after its uses but initialized during construction, well before onViewCreated reads
     * it.
     */
    private val prefSwimTaskUnlockIdSet = "prefSwimTaskUnlockIdSet"

    /**
     * The animation runs 13 keyframes over 1300 ms, moving between 0 and ±6 dp in linear segments
     * of about 108 ms each. When it ends, a fresh coroutine waits 500 ms and restarts on the main
     * thread. The restart reads shellCount again, so the shaking panel switches when the count
     * crosses 300.
     */
    fun buttonAnimation() {
        val btn = if (shellCount < 300) clGetMore else clStart
        val anim = ObjectAnimator.ofFloat(
            btn
            , "translationY"
            , 0f, DisplayUtils.dpToPx(-6f), 0f, DisplayUtils.dpToPx(6f), 0f, DisplayUtils.dpToPx(-6f), 0f, DisplayUtils.dpToPx(6f), 0f, DisplayUtils.dpToPx(-6f), 0f, DisplayUtils.dpToPx(6f), 0f)
        anim.duration = 1300
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Repeat the shake after a short pause
                CoroutineScope(Job()).launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        buttonAnimation()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    /**
     * Tasks marked busy in TaskStateStore are ignored even before the attachment check. Otherwise
     * the current task info is recorded in the application and PaintingTaskActivity opens with
     * source "swim_event". The new task flow is not supported on this path.
     */
    fun openTask(item: PaintingTaskBrief) {
        val id = item.id
        if (TaskStateStore.instance.isBusy(id)) {
            return
        }
        val activity = activity ?: return
        // A null gif preview or designer name becomes an empty string, and the last flag is true
        // only for taskType 1.
        PaintingApplication.setCurrentTaskInfo(
            item.gifPreview ?: "",
            item.getPreview(false, false),
            item.designerName ?: "",
            item.taskType == 1
        )
        if (!AppFlags.isNewTaskFlow()) {
            PaintingTaskActivity.createIntent(
                activity, id, "swim_event",
                item.themeKey, item.themeName, item.themeBrief, item.themePreview,
                item.moduleKey, null, 0
            ).apply {
                startActivityTracked(activity, this)
            }
        } else {
            throw RuntimeException("Should not be here")
        }
    }

    /**
     * An empty sku or type returns silently. A subscription sku while already subscribed, or an
     * unlimited-hint sku while already owning unlimited hints, shows a toast and dismisses the
     * dialog. Every other case goes to launchPurchase.
     */
    fun notifySkuPurchased(purchase: SkuPurchase) {
        LogUtils.d(TAG, "notifySkuPurchased, purchase: $purchase")
        val activity = this.activity ?: return
        if (TextUtils.isEmpty(purchase.sku) || TextUtils.isEmpty(purchase.skuType)) {
            return
        }
        // These non-null asserts hold because TextUtils.isEmpty returned false for both, and it
        // returns true for null.
        val sku = purchase.sku!!
        val skuType = purchase.skuType!!

        if (SkuConfig.getSubscriptionSkus().contains(sku)) {
            if (mBillingViewModel.isSubscribed()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                return
            }
        } else if (SkuConfig.isUnlimitedHintSku(sku)) {
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                return
            }
        }

        mBillingViewModel.launchPurchase(activity, sku, skuType)
    }

    companion object {
        private val TAG = SwimEventFragment::class.java.simpleName

        // Starts the activity through SafeDK's ad-click tracking
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even for a null intent; only a non-null intent reaches
            // detectAdClick and then startActivity.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
