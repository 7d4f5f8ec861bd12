/*
 * Runs a dialog-style event screen where the user spends stars to redeem constellations and is
 * then shown the painting task tied to each one. Twelve constellation views and twelve task views
 * are matched by position to Constellation ordinals. A task list LiveData fills the task views and
 * keeps each locked until ConstellationInfo reports its constellation as redeemed. Confirming on
 * the star view either starts a ConstellationDrawTimer over the unredeemed constellations or, when
 * only one is left, redeems it at once and plays showRewardAnimation, whose task card leads into
 * handleTaskClick. Task taps open a detail dialog for finished tasks and the painting activity
 * otherwise, with locked special tasks first gated behind a reward ad. The star count, the
 * bouncing get-more-stars hint and the gift's share and download state are refreshed on resume, on
 * reward callbacks and on event-state changes.
 */
package com.norsalix.art.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.AdHelperFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppFlavor
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.Constellation
import com.ixvonix.lib.ConstellationDrawTimer
import com.ixvonix.lib.EventStateViewModel
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.RewardTaskEnterListener
import com.ixvonix.lib.RewardTaskRevealListener
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.SpecialTaskAdListener
import com.ixvonix.lib.SpecialTaskConfig
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskViewModel
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Build it through newInstance so the date and source arguments are present; without them
 * onViewCreated falls back to built-in default dates.
 */
class ConstellationsFragment : BaseDialogFragment() {
    private lateinit var tvDate: AppCompatTextView

    private lateinit var constellationView1: ConstellationView
    private lateinit var constellationView2: ConstellationView
    private lateinit var constellationView3: ConstellationView
    private lateinit var constellationView4: ConstellationView
    private lateinit var constellationView5: ConstellationView
    private lateinit var constellationView6: ConstellationView
    private lateinit var constellationView7: ConstellationView
    private lateinit var constellationView8: ConstellationView
    private lateinit var constellationView9: ConstellationView
    private lateinit var constellationView10: ConstellationView
    private lateinit var constellationView11: ConstellationView
    private lateinit var constellationView12: ConstellationView

    private lateinit var constellationStarView: ConstellationsStarView

    private lateinit var constellationTaskView1: ConstellationsTaskView
    private lateinit var constellationTaskView2: ConstellationsTaskView
    private lateinit var constellationTaskView3: ConstellationsTaskView
    private lateinit var constellationTaskView4: ConstellationsTaskView
    private lateinit var constellationTaskView5: ConstellationsTaskView
    private lateinit var constellationTaskView6: ConstellationsTaskView
    private lateinit var constellationTaskView7: ConstellationsTaskView
    private lateinit var constellationTaskView8: ConstellationsTaskView
    private lateinit var constellationTaskView9: ConstellationsTaskView
    private lateinit var constellationTaskView10: ConstellationsTaskView
    private lateinit var constellationTaskView11: ConstellationsTaskView
    private lateinit var constellationTaskView12: ConstellationsTaskView

    private lateinit var ivGiftImage: AppCompatImageView
    private lateinit var tvShare: AppCompatTextView
    private lateinit var tvDownload: AppCompatTextView
    private lateinit var ivClose : AppCompatImageView
    private lateinit var tvGetMoreStars: AppCompatTextView

    private lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
    private lateinit var loadingView: View

    private lateinit var viewModel: UnlockTaskViewModel
    /**
     * Already-unlocked special tasks from UnlockTaskViewModel. The list is empty until its
     * LiveData delivers, so until then handleTaskClick treats every special task as locked.
     */
    private var unlockTaskInfos = emptyList<UnlockTaskInfo>()

    /**
     * One ad helper per fragment instance. It is attached to the activity in onCreate, given the
     * resume state in onResume and onPause, and released in onDestroyView.
     */
    private val adManager = AdHelperFactory.create()
    /**
     * Gates the get-more-stars hint, so its animation runs only between onResume and onPause.
     */
    private var isFragmentResumed = false

    /**
     * Kept so the infinite bounce can be cancelled before a new one starts or when the hint hides.
     * At most one runs at a time.
     */
    private var getMoreStarsAnimator: ObjectAnimator? = null
    /**
     * Clicks on task ids in this set are ignored with a log line, both for the detail dialog and
     * for opening the painting screen.
     */
    private val processingTaskIds = mutableSetOf<String>()

    /**
     * Maps a zero-based position, in practice a Constellation ordinal, to one of the twelve views:
     * 0 gives constellationView1, 11 gives constellationView12, and anything else gives null.
     * Calling it before onViewCreated throws, because the lateinit fields are not yet set.
     */
    fun getConstellationView(position: Int): ConstellationView? {
        return when (position) {
            0 -> constellationView1
            1 -> constellationView2
            2 -> constellationView3
            3 -> constellationView4
            4 -> constellationView5
            5 -> constellationView6
            6 -> constellationView7
            7 -> constellationView8
            8 -> constellationView9
            9 -> constellationView10
            10 -> constellationView11
            11 -> constellationView12
            else -> null
        }
    }

    /**
     * Uses the same position mapping for task views. The task list observer and
     * showRewardAnimation both rely on list index, ordinal and view number lining up.
     */
    fun getConstellationTaskView(position: Int): ConstellationsTaskView? {
        return when (position) {
            0 -> constellationTaskView1
            1 -> constellationTaskView2
            2 -> constellationTaskView3
            3 -> constellationTaskView4
            4 -> constellationTaskView5
            5 -> constellationTaskView6
            6 -> constellationTaskView7
            7 -> constellationTaskView8
            8 -> constellationTaskView9
            9 -> constellationTaskView10
            10 -> constellationTaskView11
            11 -> constellationTaskView12
            else -> null
        }
    }

    /**
     * Handles taps on a task, including the reward overlay's action. Finished tasks get a
     * non-cancelable detail dialog hosted in the child fragment manager. Unfinished tasks go to
     * the painting screen, possibly after a reward ad.
     */
    fun handleTaskClick(task: PaintingTaskBrief) {
        val context = activity ?: return
        if (task.executeStatus == ExecuteStatus.Done) {
            if (isAdded) {
                val taskId = task.id
                if (!processingTaskIds.contains(taskId)) {
                    val dialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(taskId, task, 2)
                    dialog.isCancelable = false
                    dialog.show(childFragmentManager, "task_detail_dialog")
                } else {
                    LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
                }
            }
        } else {
            // Locked special tasks need an ad unless already unlocked or the ad is switched off
            if (SpecialTaskConfig.isSpecialTaskUnlockEnabled && unlockTaskInfos.none { it.taskId == task.id }) {
                // If this preference is stored as false, the ad is skipped and the task opens
                // directly. When the key was never written, the default of true keeps the ad.
                if (!PrefUtils.getBoolean(context, "ad_special_card", true)) {
                    openTaskActivity(task)
                    return
                }
                val activity = activity ?: return
                // Shown while the ad is requested. This method neither hides it again nor opens
                // the task after the ad; the listener receives this fragment, the activity and the
                // task.
                loadingView.isVisible = true
                adManager.showRewardAd(activity, SpecialTaskAdListener(this, activity, task))
                return
            }
            openTaskActivity(task)
        }
    }

    /**
     * Opens the painting screen for a task, with "constellations" as the source, and hides the
     * reward overlay. Ids in processingTaskIds are skipped.
     */
    fun openTaskActivity(task: PaintingTaskBrief) {
        val context = activity ?: return
        val taskId = task.id
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
            return
        }

        // Preview data goes to PaintingApplication.launch before the activity starts. A missing
        // gif preview or designer name becomes an empty string, and a taskType of 1 sets the
        // boolean flag.
        PaintingApplication.launch(task.gifPreview ?: "", task.getPreview(false, false), task.designerName ?: "", task.taskType == 1)

        // Flavors that use the alternate task screen must never reach this method. It throws after
        // the launch call above has already run.
        if (AppFlavor.usesAlternateTaskScreen()) {
            throw RuntimeException("Should not be here")
        }

        context.startActivity(
            PaintingTaskActivity.IntentFactory.newInstance(
                context,
                taskId,
                "constellations"
            )
        )

        // Hidden after startActivity so a reward card opened from the overlay is not still on
        // screen when the user comes back.
        rewardTaskAnimationView.isGone = true
    }

    /**
     * Unlocks the task view at the constellation's ordinal and plays a three-stage reveal on the
     * overlay: the content grows in, then folds closed on X, then the task card unfolds while the
     * buttons fade in. Both exit paths re-enable the star view that onStarConfirm disabled, and
     * both refresh the gift state.
     */
    fun showRewardAnimation(constellation: Constellation) {
        // With no task view, or before its task has arrived, no reward shows; the star view is
        // still re-enabled.
        val constellationTaskView = getConstellationTaskView(constellation.ordinal)
        val task = constellationTaskView?.taskBrief
        if (constellationTaskView == null || task == null) {
            constellationStarView.isEnabled = true
            updateGiftState()
            return
        }
        constellationTaskView.setLock(false)

        rewardTaskAnimationView.setConstellation(constellation)
        rewardTaskAnimationView.setTask(task)
        rewardTaskAnimationView.backgroundView1.isVisible = true
        rewardTaskAnimationView.backgroundView2.isVisible = true
        // Pivots are given in dp and converted to pixels. Content scales around a point 174dp in
        // on both axes, and the task card scales on X around a point 120dp in.
        rewardTaskAnimationView.contentLayout.pivotX = ScreenUtils.dpToPx(174f)
        rewardTaskAnimationView.contentLayout.pivotY = ScreenUtils.dpToPx(174f)
        // Resets the end state of an earlier run: content at full width, task card collapsed and
        // both buttons transparent, so a second reveal starts from scratch.
        rewardTaskAnimationView.contentLayout.scaleX = 1f
        rewardTaskAnimationView.taskLayout.pivotX = ScreenUtils.dpToPx(120f)
        rewardTaskAnimationView.taskLayout.scaleX = 0f
        rewardTaskAnimationView.cancelButton.alpha = 0f
        rewardTaskAnimationView.colorButtonLayout.alpha = 0f
        rewardTaskAnimationView.visibility = View.VISIBLE

        // Stage one, 1000 ms: the content fades from half to full opacity while scaling from 0 to
        // 1 on both axes.
        val contentAlphaAnimator1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.contentLayout, "alpha", 0.5f, 1f).apply {
            duration = 1000
        }
        val contentScaleXAnimator1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.contentLayout, "scaleX", 0f, 1f).apply {
            duration = 1000
        }
        val contentScaleYAnimator1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.contentLayout, "scaleY", 0f, 1f).apply {
            duration = 1000
        }
        val inAnimatorSet = AnimatorSet().apply {
            playTogether(contentAlphaAnimator1, contentScaleXAnimator1, contentScaleYAnimator1)
            addListener(RewardTaskEnterListener(rewardTaskAnimationView))
        }

        // Stage two, 500 ms: the content collapses on X only, which reads as the first half of a
        // card flip.
        val contentScaleXAnimator2 = ObjectAnimator.ofFloat(rewardTaskAnimationView.contentLayout, "scaleX", 1f, 0f).apply {
            duration = 500
        }
        // Stage three, 500 ms: the task card opens on X. The buttons wait 250 ms and then fade in
        // over the last 250 ms, so all three end together. Total run time is 1000 + 500 + 500 =
        // 2000 ms.
        val taskScaleXAnimator = ObjectAnimator.ofFloat(rewardTaskAnimationView.taskLayout, "scaleX", 0f, 1f).apply {
            duration = 500
        }
        val cancelAlphaAnimator = ObjectAnimator.ofFloat(rewardTaskAnimationView.cancelButton, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }
        val colorAlphaAnimator = ObjectAnimator.ofFloat(rewardTaskAnimationView.colorButtonLayout, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }
        val outAnimatorSet = AnimatorSet().apply {
            playTogether(taskScaleXAnimator, cancelAlphaAnimator, colorAlphaAnimator)
            addListener(RewardTaskRevealListener(rewardTaskAnimationView))
        }

        // playSequentially runs the enter set, the fold and the reveal set one after another, so
        // each set's listener fires at the start and end of its own stage.
        AnimatorSet().apply {
            playSequentially(inAnimatorSet, contentScaleXAnimator2, outAnimatorSet)
        }.start()

        // Logged as soon as the animation starts, with the task id as card name, or an empty
        // string if there is no task.
        Analytics.logEventWithParams(Bundle().apply { putString("cardName", rewardTaskAnimationView.taskBrief?.id ?: "") }, "GachaEvent_GetImageDialog_show")
        // Re-enabled right away rather than when the animation ends, so the star view accepts
        // input during the reveal.
        constellationStarView.isEnabled = true
        updateGiftState()
    }

    /**
     * Shows and bounces the hint only when stars are below 400, the fragment is resumed, the event
     * interval is current and some constellations are still unredeemed. If any condition fails,
     * the bounce stops and the hint hides. Because onPause calls this, leaving the screen always
     * stops the animator.
     */
    fun updateGetMoreStarsHint() {
        val companion = ConstellationInfo
        if (!companion.constellationInfo.hasEnoughStar(400) && isFragmentResumed && companion.constellationInfo.isInInterval() && !companion.constellationInfo.isAllRedeemed()) {
            getMoreStarsAnimator?.cancel()
            // Moves 50 px down and back, 600 ms each way, until cancelled. The value is in pixels,
            // not dp.
            getMoreStarsAnimator = ObjectAnimator.ofFloat(tvGetMoreStars, "translationY", 0f, 50f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
            tvGetMoreStars.isVisible = true
        } else {
            getMoreStarsAnimator?.cancel()
            tvGetMoreStars.isGone = true
        }
    }

    /**
     * Share and download are enabled, and the finished banner is shown, only when all
     * constellations are finished. Otherwise both are disabled and the gift image follows the
     * theme.
     */
    fun updateGiftState() {
        if (ConstellationInfo.constellationInfo.isAllFinished()) {
            tvShare.isEnabled = true
            tvDownload.isEnabled = true
            ivGiftImage.setImageResource(R.drawable.img_constellation_banner)
        } else {
            tvShare.isEnabled = false
            tvDownload.isEnabled = false
            val imageId = if (isDarkTheme()) R.drawable.img_constellations_gift else R.drawable.img_constellations_gift_light
            ivGiftImage.setImageResource(imageId)
        }
    }

    /**
     * setStyle runs here, before the dialog is built, so that it takes effect. The source argument
     * from newInstance is logged on every creation, including recreation from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        activity?.let { adManager.attach(it, null) }

        arguments?.getString("extra_from")?.let {
            Analytics.logEventWithParams(BundleFactory.of("from", it), "GachaEvent_show")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is chosen by isDarkTheme, which is fixed for the process. Both layouts must
        // declare every view id looked up in onViewCreated.
        val layout = if (isDarkTheme()) R.layout.fragment_constellations_dark else R.layout.fragment_constellations_light
        return inflater.inflate(layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adManager.release()
    }

    /**
     * Clears the resumed flag before updating the hint, so the hint's animator is cancelled and
     * the hint hidden while paused.
     */
    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
        updateGetMoreStarsHint()
        adManager.isResumed = false
    }

    /**
     * Stars, the hint and the gift state are re-read each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        constellationStarView.refreshStars()
        updateGetMoreStarsHint()
        updateGiftState()
        adManager.isResumed = true
    }

    /**
     * Binds every view, fills the date line, and wires all listeners and LiveData observers. If
     * the fragment has no activity, nothing is bound, and later callbacks that read the lateinit
     * views would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return

        tvDate = view.findViewById(R.id.tv_date)

        constellationView1 = view.findViewById(R.id.constellation_view_1)
        constellationView2 = view.findViewById(R.id.constellation_view_2)
        constellationView3 = view.findViewById(R.id.constellation_view_3)
        constellationView4 = view.findViewById(R.id.constellation_view_4)
        constellationView5 = view.findViewById(R.id.constellation_view_5)
        constellationView6 = view.findViewById(R.id.constellation_view_6)
        constellationView7 = view.findViewById(R.id.constellation_view_7)
        constellationView8 = view.findViewById(R.id.constellation_view_8)
        constellationView9 = view.findViewById(R.id.constellation_view_9)
        constellationView10 = view.findViewById(R.id.constellation_view_10)
        constellationView11 = view.findViewById(R.id.constellation_view_11)
        constellationView12 = view.findViewById(R.id.constellation_view_12)

        constellationStarView = view.findViewById(R.id.constellation_star)

        constellationTaskView1 = view.findViewById(R.id.constellation_task_1)
        constellationTaskView2 = view.findViewById(R.id.constellation_task_2)
        constellationTaskView3 = view.findViewById(R.id.constellation_task_3)
        constellationTaskView4 = view.findViewById(R.id.constellation_task_4)
        constellationTaskView5 = view.findViewById(R.id.constellation_task_5)
        constellationTaskView6 = view.findViewById(R.id.constellation_task_6)
        constellationTaskView7 = view.findViewById(R.id.constellation_task_7)
        constellationTaskView8 = view.findViewById(R.id.constellation_task_8)
        constellationTaskView9 = view.findViewById(R.id.constellation_task_9)
        constellationTaskView10 = view.findViewById(R.id.constellation_task_10)
        constellationTaskView11 = view.findViewById(R.id.constellation_task_11)
        constellationTaskView12 = view.findViewById(R.id.constellation_task_12)

        ivGiftImage = view.findViewById(R.id.iv_gift)
        tvShare = view.findViewById(R.id.tv_share)
        tvDownload = view.findViewById(R.id.tv_download)
        ivClose = view.findViewById(R.id.iv_close)
        tvGetMoreStars = view.findViewById(R.id.iv_get_more_stars)
        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)
        loadingView = view.findViewById(R.id.loading)

        // Dates are expected as three slash-separated numbers, and only the second and third
        // (month and day) are shown. Fewer than three parts, or a non-numeric part, throws during
        // parsing.
        val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
        val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"

        val (_, startMonth, startDay) = startDate.split("/").map { it.toInt() }
        val (_, endMonth, endDay) = endDate.split("/").map { it.toInt() }
        tvDate.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

        // Confirm spends a draw. Cancel opens the same non-cancelable reward dialog as the
        // get-more-stars hint.
        constellationStarView.setListener(object : ConstellationsStarView.StarActionListener {
            override fun onStarConfirm() {
                if (ConstellationInfo.constellationInfo.isAllRedeemed()) return

                // Stays disabled until showRewardAnimation re-enables it, so a second tap cannot
                // start another draw mid-flow.
                constellationStarView.isEnabled = false

                Analytics.logEvent("GachaEvent_Start")

                // Collects the constellations not yet redeemed, in declaration order.
                val candidates = mutableListOf<Constellation>()
                Constellation.values().forEach {
                    if (!ConstellationInfo.constellationInfo.isRedeemed(it)) {
                        candidates.add(it)
                    }
                }

                if (candidates.size > 1) {
                    // Several constellations left: run the draw before one is picked
                    ConstellationDrawTimer(this@ConstellationsFragment, candidates).start()
                } else {
                    // At this point the list holds at most one entry, so randomOrNull either picks
                    // it or returns null.
                    val constellation = candidates.randomOrNull()
                    if (constellation != null) {
                        ConstellationInfo.constellationInfo.redeem(constellation)
                        showRewardAnimation(constellation)
                        val constellationView = getConstellationView(constellation.ordinal)
                        // The view at the same ordinal is updated after redeem so it shows the new
                        // state.
                        constellationView?.updateState(2)
                    }
                }

                // Checked again because redeeming can change whether all constellations are
                // redeemed, which is one of the hint's conditions.
                updateGetMoreStarsHint()
            }

            override fun onStarCancel() {
                // On reward, the star count, the hint and the gift state are re-read, since the
                // reward may have changed any of them.
                val dialog = RewardFragment().apply {
                    rewardListener = object : RewardFragment.OnRewardListener {
                        override fun onReward() {
                            constellationStarView.refreshStars()
                            updateGetMoreStarsHint()
                            updateGiftState()
                        }
                    }
                }
                dialog.isCancelable = false
                dialog.show(childFragmentManager, "constellations_event_video")
            }
        })

        // Uses the state-loss variant so closing still works after the state has been saved.
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tvShare.setOnClickListener {
            // Launched on the activity's lifecycle scope, so the work outlives this dialog's view
            // and is cancelled with the activity.
            context.lifecycleScope.launch {
                shareGift(context)
            }
        }
        tvDownload.setOnClickListener {
            context.lifecycleScope.launch {
                downloadGift(context)
            }
        }

        // The overlay's action runs the same flow as a task tap: the detail dialog if the task is
        // done, otherwise the painting screen or a reward ad.
        rewardTaskAnimationView.setListener {
            val task = rewardTaskAnimationView.taskBrief ?: return@setListener
            handleTaskClick(task)
        }

        tvGetMoreStars.setOnClickListener {
            val dialog = RewardFragment().apply {
                rewardListener = object : RewardFragment.OnRewardListener {
                    override fun onReward() {
                        constellationStarView.refreshStars()
                        updateGetMoreStarsHint()
                        updateGiftState()
                    }
                }
            }
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "constellations_event_video")
        }

        // The gift image is a second share trigger, active only after every constellation is
        // finished.
        ivGiftImage.setOnClickListener {
            if (!ConstellationInfo.constellationInfo.isAllFinished()) return@setOnClickListener
            context.lifecycleScope.launch {
                shareGift(context)
            }
        }

        val activity = activity ?: return

        val factory = TaskListViewModelFactory(activity.application, "G23Y4ePCef")
        // Tasks are bound to the task views by list index, locked until their constellation is
        // redeemed. A null list is ignored.
        ViewModelProvider(this, factory).get(TaskListViewModel::class.java).getTasks().observe(this@ConstellationsFragment) { paintingTasks ->
            paintingTasks?.forEachIndexed { index, task ->
                getConstellationTaskView(index)?.apply {
                    // Indexes past 11 have no task view, so apply is skipped and
                    // Constellation.values() is never indexed for them.
                    setTask(task)
                    setLock(!ConstellationInfo.constellationInfo.isRedeemed(Constellation.values()[index]))
                }
            }
        }

        // Scoped to the activity, so this ViewModel is shared with the host. Any state change
        // refreshes the stars and the hint.
        val eventStateViewModel = ViewModelProvider(activity).get(EventStateViewModel::class.java)
        eventStateViewModel.state.observe(this) {
            constellationStarView.refreshStars()
            updateGetMoreStarsHint()
        }

        // Also activity-scoped. Each delivery replaces the list that handleTaskClick checks for
        // already-unlocked special tasks.
        viewModel = ViewModelProvider(activity).get(UnlockTaskViewModel::class.java)
        viewModel.getUnlockTaskInfos().observe(this) { list ->
            unlockTaskInfos = list
        }
    }

    companion object ConstellationsHelper {
        val TAG: String = ConstellationsFragment::class.java.simpleName

        /**
         * Evaluated only on first use, so the theme choice is fixed for the process. It is true
         * when any of the listed flavors is active.
         */
        private val darkThemeLazy = lazy { AppFlavor.isNightFlavor() || AppFlavor.isDarkFlavor() || AppFlavor.isBlackFlavor() || AppFlavor.isMidnightFlavor() || AppFlavor.isGalaxyFlavor() || AppFlavor.isShadowFlavor() || AppFlavor.isStarryFlavor() || AppFlavor.isNeonFlavor() }
        @JvmStatic
        fun isDarkTheme(): Boolean = darkThemeLazy.value

        /**
         * Runs the share task on the IO dispatcher and suspends the caller until execute returns.
         * Hosts that are not an AppCompatActivity get a failure toast instead.
         */
        suspend fun shareGift(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
                return
            }
            withContext(Dispatchers.IO) {
                ShareGiftTask(activity).execute()
            }
        }

        /**
         * Follows the same pattern as shareGift, with the download task and its own failure toast.
         */
        suspend fun downloadGift(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
                return
            }
            withContext(Dispatchers.IO) {
                DownloadFinishBannerTask(activity).execute()
            }
        }

        /**
         * Builds the argument bundle: the dates feed the date line and the source feeds the show
         * event. The fragment is made non-cancelable, so back presses and outside taps do not
         * dismiss it.
         */
        fun newInstance(event: EventItem, from: String): ConstellationsFragment {
            val fragment = ConstellationsFragment()
            fragment.isCancelable = false
            val args = Bundle()
            args.putString("extra_start_date", event.startDate)
            args.putString("extra_end_date", event.endDate)
            args.putString("extra_from", from)
            fragment.arguments = args
            return fragment
        }
    }
}
