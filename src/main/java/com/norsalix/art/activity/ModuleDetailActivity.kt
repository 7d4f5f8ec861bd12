/*
 * Shows one module's or theme's painting tasks in a grid and decides what each tap does: open the
 * painting screen, show a detail dialog, ask to spend diamonds, or run an unlock ad first.
 * onCreate reads the intent extras and uses the integer module type to pick the layout, adapter
 * and column count, then creates view models whose observers are built with this activity. Taps go
 * through taskClickListener, which checks execute status, diamond price, unlockTasks and ad state
 * before calling openTask; openTask can itself send the task elsewhere. The ad flows share
 * unlockTimer, isForeground and the loading overlay, and onDestroy cancels the timer.
 * updatePriceViews recomputes the bundle price from taskPrices minus the tasks in unlockTasks.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixvonix.lib.NativeAdManager
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AdPlacements
import com.ixvonix.lib.AdStatus
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppVariant
import com.ixvonix.lib.BillingObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.BuyClickListener
import com.ixvonix.lib.CollectRepository
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DailyTaskAdapter
import com.ixvonix.lib.CloudSync
import com.ixvonix.lib.DelayedActivityTask
import com.ixvonix.lib.DesignerTaskAdapter
import com.ixvonix.lib.DiamondConfirmListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.ModuleDetailClickListener
import com.ixvonix.lib.ModuleDetailViewModel
import com.ixvonix.lib.ModuleDetailViewModelFactory
import com.ixvonix.lib.ModuleRepository
import com.ixvonix.lib.UnlockTaskObserver
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ModuleTaskAdapter
import com.ixvonix.lib.PaintingTaskAdapter
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.RefreshListener
import com.ixvonix.lib.RewardedAdCenter
import com.ixvonix.lib.RewardedAdHelper
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.SharedTaskObserver
import com.ixvonix.lib.SharedTaskViewModel
import com.ixvonix.lib.SingleBundle
import com.norsalix.art.activity.fragment.DialogLauncher
import com.ixvonix.lib.SubscribeClickListener
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.TaskPriceObserver
import com.ixvonix.lib.TaskPriceViewModel
import com.ixvonix.lib.TaskPriceViewModelFactory
import com.ixvonix.lib.ThemeTasksObserver
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockAdPolicy
import com.ixvonix.lib.UnlockAdTimer
import com.ixvonix.lib.UnlockRewardCallback
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.activity.fragment.HighlightImageDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.ad.AdDispatcher
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class ModuleDetailActivity : BaseActivity() {
    lateinit var container: ViewGroup

    /**
     * Passed to HighlightImageDialog.highlight when a long press starts or ends a highlight.
     */
    lateinit var longClickContainer: ViewGroup

    /**
     * Nullable because the layout picked in onCreate varies; the body view is visible only while a
     * highlight is active.
     */
    var notHighlightArea: View? = null
    var notHighlightAreaBody: View? = null

    /**
     * Designer views are looked up in every layout and may be null, so all uses go through safe
     * calls.
     */
    var ivDesignerImage: AppCompatImageView? = null
    var tvDesignerName: AppCompatTextView? = null
    var tvDesignerInfo: AppCompatTextView? = null

    var titleDivider: View? = null
    var tvModuleDate: AppCompatTextView? = null
    var clFollowButton: ConstraintLayout? = null

    /**
     * Created in onCreate from paintingRefId and mode; supplies the task lists, loadTasks and
     * refreshTask.
     */
    lateinit var model: ModuleDetailViewModel

    lateinit var priceViewModel: TaskPriceViewModel

    lateinit var clDiamondContainer: ConstraintLayout
    lateinit var tvDiamondCount: AppCompatTextView
    var diamondViewModel: DiamondViewModel? = null
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var mBillingViewModel: BillingViewModel
    lateinit var rvTaskList: RecyclerView
    lateinit var loadingView: ProgressBar
    lateinit var emptyView: View
    lateinit var loadingAdView: LoadingView
    lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var collectAnimation: ItemClickCollectView
    lateinit var paintingTaskAdapter: PaintingTaskAdapter

    /**
     * Task ids that openTask and showTaskDetail refuse to act on; for such an id those calls only
     * log and return. LinkedHashSet keeps insertion order and ignores duplicates.
     */
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * Tasks already unlocked, matched by taskId. A diamond-priced task found here opens without
     * payment, and updatePriceViews leaves it out of the total. Starts empty, so any() is false
     * until the list is replaced.
     */
    var unlockTasks: List<UnlockTaskInfo> = ArrayList()
    /**
     * Pairs of task id and diamond price that updatePriceViews adds up.
     */
    var taskPrices = ArrayList<Pair<String, Int>>()

    /**
     * When true, every onResume reloads the list through refreshModuleMode; nothing in this class
     * resets it.
     */
    var needRefresh = false

    /**
     * True between onResume and onPause. Both ad timers' onFinish return early while it is false,
     * so no ad or failure toast appears on a paused screen.
     */
    var isForeground = false

    /**
     * Wait of 7000 ms for an unlock ad. Timers tick every tenth of it (700 ms), which gives about
     * ten readiness checks per wait.
     */
    val adTimeoutMillis = 7000L
    /**
     * Holds the most recently started unlock timer so onDestroy can cancel it.
     */
    var unlockTimer: CountDownTimer? = null

    /**
     * Consumed by onActivityResult on RESULT_OK for request 104. It is cleared before openTask
     * runs, so a second result cannot reopen the same task.
     */
    var pendingTask: PaintingTaskBrief? = null

    /**
     * Fixed at true, so each check of "isLiteVariant() && openDirectly" depends on the variant
     * alone.
     */
    val openDirectly: Boolean = true

    /**
     * Halves diamond prices in the click handlers and decides which buy panel updatePriceViews
     * shows.
     */
    var isVip: Boolean = false
    lateinit var clBuySubscribe: ConstraintLayout
    lateinit var tvSubscribePrice: AppCompatTextView
    lateinit var tvSubscribeOriginalPrice: AppCompatTextView
    lateinit var clBuyNonSubscribe: ConstraintLayout
    lateinit var clBuyNonSubscribeGetPremium: ConstraintLayout
    lateinit var clBuyNonSubscribeBuy: ConstraintLayout
    lateinit var tvNonSubscribePremiumPrice: AppCompatTextView
    lateinit var tvNonSubscribePrice: AppCompatTextView

    var lastTask: PaintingTaskBrief? = null
    /**
     * Sum of the locked tasks' prices, written by updatePriceViews.
     */
    var totalPrice = 0

    var isRefreshing = false

    /**
     * showTaskList shows the spinner only while this is false; showEmptyState and hideLoadingState
     * both set it to false.
     */
    var isDataLoaded = false

    /**
     * Given to the adapter in onCreate and to HighlightImageDialog on long press, so taps inside
     * the dialog follow the same rules as taps in the grid.
     */
    val taskClickListener: PaintingTaskAdapter.TaskClickListener = object : PaintingTaskAdapter.TaskClickListener {
        // Delegates the dim/reveal work to HighlightImageDialog.highlight; the body overlay is
        // VISIBLE only while highlight is true and GONE otherwise.
        override fun onHighlightChanged(highlight: Boolean, view: View?, anchor: View?) {
            HighlightImageDialog.highlight(
                highlight,
                view,
                anchor,
                rvTaskList,
                notHighlightArea,
                longClickContainer,
            )
            notHighlightAreaBody?.visibility = if (highlight) View.VISIBLE else View.GONE
        }

        // Places a 52 dp square collect animation around the touch point, shifted 13 dp right and
        // down. The LayoutParams class is matched to the parent because ConstraintLayout and
        // CoordinatorLayout expect their own subclasses. At density 2: size 104 px, half 52,
        // offset 26, so x = touchX - 52 + 26 = touchX - 26.
        override fun onCollectClick(x: Float, y: Float) {
            val size = DisplayUtils.dpToPx(52f).toInt()
            val parent = collectAnimation.parent
            collectAnimation.layoutParams = when (parent) {
                is ConstraintLayout -> ConstraintLayout.LayoutParams(size, size)
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(size, size)
                else -> ViewGroup.LayoutParams(size, size)
            }
            // Integer half of the size, as the animation is centred on the touch point
            val half = (size / 2).toFloat()
            collectAnimation.x = x - half + DisplayUtils.dpToPx(13f).toInt()
            collectAnimation.y = y - half + DisplayUtils.dpToPx(13f).toInt()
            collectAnimation.visibility = View.VISIBLE
            // Cancelling first restarts the animation from the beginning when collect taps come
            // quickly.
            collectAnimation.cancelAnimation()
            collectAnimation.playAnimation()
            // Runs DelayedActivityTask with code 1 after 500 ms on the looper of the calling
            // thread.
            Handler().postDelayed(DelayedActivityTask(this@ModuleDetailActivity, 1), 500L)
        }

        // Opens a HighlightImageDialog for the pressed item. The ON_DESTROY observer calls
        // onHighlightChanged(false), so the dimmed area is hidden however the dialog closes.
        override fun onItemLongPress(
            location: IntArray,
            task: PaintingTaskBrief,
            position: Int,
            isCollected: Boolean,
            bitmap: Bitmap,
            fullScreen: Boolean,
        ) {
            val fragmentManager = supportFragmentManager
            val dialog = HighlightImageDialog.newInstance(fullScreen)
            dialog.location = location
            dialog.setTask(task, position, isCollected)
            dialog.taskClickListener = this
            dialog.setBitmap(bitmap)
            dialog.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    onHighlightChanged(false, null, null)
                }
            })
            dialog.show(fragmentManager, "")
        }

        // Only collecting refreshes the task in the model; uncollecting does nothing here.
        override fun onCollectChanged(task: PaintingTaskBrief, collected: Boolean) {
            if (collected) {
                model.refreshTask(task.id)
            }
        }

        // Checks run in a fixed order: finished tasks show details; Halloween tasks open once
        // purchased; diamond-priced tasks go through the unlock, confirm or store path; with ads
        // enabled, the ad path runs; otherwise the task opens. Each branch leaves the run block
        // with return@run, so the analytics below still log every tap.
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
            run {
                if (task.executeStatus == ExecuteStatus.Done) {
                    showTaskDetail(task.id)
                    return@run
                }
                if (task.isCertainTask("Halloween") && mBillingViewModel.isPurchased()) {
                    openTask(task, true)
                    return@run
                }
                if (task.diamondPrice > 0) {
                    val isUnlocked = unlockTasks.any { it.taskId == task.id }
                    if (isUnlocked) {
                        openTask(task, true)
                    } else {
                        // VIP price uses integer halving: 25 diamonds becomes 12.
                        val price = if (isVip) task.diamondPrice / 2 else task.diamondPrice
                        // A null diamond view model counts the same as too few diamonds.
                        if (diamondViewModel?.hasEnough(price) == true) {
                            showDiamondConfirm(price, task)
                        } else {
                            // The store dialog appears only when canShow allows it, but the
                            // insufficient-diamonds toast is shown either way.
                            if (PromotionStoreDialog.canShow(this@ModuleDetailActivity)) {
                                val fragmentManager = supportFragmentManager
                                DialogLauncher.showStoreDialog(
                                    fragmentManager,
                                    "this@ModuleDetailActivity.supportFragmentManager",
                                    "purchase",
                                    fragmentManager,
                                    "promotion_store_dialog",
                                )
                            }
                            ToastUtils.makeText(this@ModuleDetailActivity, R.string.diamond_insufficient, 1).show()
                        }
                    }
                    return@run
                }
                // isShownEnterAd(id, false) returns false whenever enterAdOnce is off, so in that
                // case this test depends only on AdStatus.enabled.
                if (AdStatus.enabled && !isShownEnterAd(task.id, false)) {
                    // Non-subscribers who tap a task with subScript 6 are sent to the promotion
                    // screen and the task does not open.
                    if (task.subScript == 6 && AdStatus.enabled && !FeatureFlags.isSubscribed) {
                        val intent = ChristmasPromotionActivity.newIntent(
                            this@ModuleDetailActivity,
                            false,
                            "4.99usd_week",
                            null,
                            "vip",
                        )
                        startActivityWithBrandSafety(this@ModuleDetailActivity, intent)
                        return@run
                    }
                    // Passing true skips the enterAdOnce gate, so this reads the stored id set
                    // directly. With enterAdOnce on, the outer test has already found the id
                    // absent, so this branch is taken only when enterAdOnce is off.
                    if (FirebaseRemoteConfigManager.get(this@ModuleDetailActivity).isContinueAdEnabled() &&
                        isShownEnterAd(task.id, true)
                    ) {
                        // If the "continue" ad is not ready, the task opens with no ad.
                        if (RewardedAdCenter.isReady("continue")) {
                            RewardedAdCenter.show(ContinueAdCallback(this@ModuleDetailActivity, task), "continue", false)
                        } else {
                            openTask(task, true)
                        }
                    } else {
                        // Tasks that the placement policy does not require an ad for open at once.
                        val placement = getAdPlacement(task)
                        if (!UnlockAdPolicy.shouldShowAd(this@ModuleDetailActivity, placement, true)) {
                            openTask(task, true)
                        } else {
                            // An ad is played directly only when the unlock dialog is not
                            // required, an ad is ready and the user has no ad ticket. Otherwise a
                            // RewardLoadingDialog handles the unlock. Both paths record the click
                            // first.
                            if (!RewardLoadingDialog.isShowUnlockImageDialog(this@ModuleDetailActivity) &&
                                isUnlockAdAvailable() &&
                                !adTicketViewModel.hasAdTicket()
                            ) {
                                recordTaskClick(task.id)
                                // Routing depends on whether the "unlock" slot uses the rewarded
                                // centre.
                                if (AdDispatcher.usesRewardedCenter("unlock")) {
                                    unlockWithRewardedAd(this@ModuleDetailActivity, task)
                                    return@run
                                }
                                unlockWithAdmobAd(this@ModuleDetailActivity, task)
                                return@run
                            }
                            recordTaskClick(task.id)
                            val fragmentManager = supportFragmentManager
                            // Fallback dialog; ClickUnlockDialogListener gets the task and
                            // fragment manager so it can finish the unlock after the dialog.
                            val dialog = RewardLoadingDialog.newInstance("unlock_pics")
                            dialog.listener = ClickUnlockDialogListener(this@ModuleDetailActivity, task, fragmentManager)
                            dialog.show(fragmentManager, "watch_ad_to_unlock")
                        }
                    }
                } else {
                    openTask(task, true)
                }
            }
            // Logged for every tap whichever branch ran; module and theme ids may be null when the
            // extras are absent.
            val moduleId = intent.getStringExtra("extra_module_id")
            val themeId = intent.getStringExtra("extra_module_theme_id")
            Analytics.logBundleEvent(
                Bundle().apply {
                    putString("cardName", task.id)
                    putString("moduleName", moduleId)
                    putString("themeName", themeId)
                },
                "Explorer_Image_onClick",
            )
            Analytics.logBundleEvent(Bundle().apply { putString("from", "module") }, "Image_onClick")
            Analytics.logTaskClick(task.id)
        }

        // Works like onTaskClick with three differences: Processing tasks count as unlocked for
        // diamond pricing, the ad path goes through requestAdUnlock, and tasks that are not
        // Processing usually go to openPreview.
        override fun onPreviewClick(position: Int, task: PaintingTaskBrief) {
            if (task.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(task.id)
            } else if (task.diamondPrice > 0) {
                val isUnlocked = unlockTasks.any { it.taskId == task.id }
                // A diamond task already in Processing opens without payment even when it is not
                // in unlockTasks.
                if (!isUnlocked && task.executeStatus != ExecuteStatus.Processing) {
                    val price = if (isVip) task.diamondPrice / 2 else task.diamondPrice
                    if (diamondViewModel?.hasEnough(price) == true) {
                        showDiamondConfirm(price, task)
                    } else {
                        if (PromotionStoreDialog.canShow(this@ModuleDetailActivity)) {
                            val fragmentManager = supportFragmentManager
                            DialogLauncher.showStoreDialog(
                                fragmentManager,
                                "this@ModuleDetailActivity.supportFragmentManager",
                                "purchase",
                                fragmentManager,
                                "promotion_store_dialog",
                            )
                        }
                        ToastUtils.makeText(this@ModuleDetailActivity, R.string.diamond_insufficient, 1).show()
                    }
                } else {
                    openTask(task, true)
                }
            } else if (AdStatus.enabled && !isShownEnterAd(task.id, false)) {
                // Because openDirectly is fixed at true, this branch depends only on the
                // lite-variant check.
                if (AppVariant.isLiteVariant() && openDirectly) {
                    if (isShownEnterAd(task.id, false)) {
                        if (task.executeStatus == ExecuteStatus.Processing) {
                            openTask(task, false)
                        } else {
                            openPreview(task)
                        }
                    } else {
                        requestAdUnlock(task)
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    requestAdUnlock(task)
                } else {
                    openPreview(task)
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                openTask(task, true)
            } else {
                openPreview(task)
            }
            val moduleId = intent.getStringExtra("extra_module_id")
            val themeId = intent.getStringExtra("extra_module_theme_id")
            Analytics.logBundleEvent(
                Bundle().apply {
                    putString("cardName", task.id)
                    putString("moduleName", moduleId)
                    putString("themeName", themeId)
                },
                "Explorer_Image_onClick",
            )
            Analytics.logBundleEvent(Bundle().apply { putString("from", "module") }, "Image_onClick")
            Analytics.logTaskClick(task.id)
        }

        // Tasks in processingTaskIds get no dialog. The detail dialog cannot be cancelled by back
        // or outside taps, and is built with a null second argument and mode 2.
        fun showTaskDetail(taskId: String) {
            if (processingTaskIds.contains(taskId)) {
                LogUtils.logConcat("Task ", taskId, " is in processing.", "ModuleDetailActivity")
                return
            }
            val dialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(taskId, null, 2)
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "task_detail_dialog")
        }
    }

    /**
     * setContentView must run before any findViewById. paintingTaskAdapter is assigned before the
     * layout manager is attached, because SpanSizeLookup reads its itemCount in mode 9.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to -1 when the extra is missing, which leads to the default layout and
        // ModuleTaskAdapter.
        val mode = intent.getIntExtra("extra_module_type", -1)
        // The key prefers the theme id, then the module id, then an empty string. It keys the
        // title cache and the model.
        val paintingRefId = if (intent.hasExtra("extra_module_theme_id")) {
            intent.getStringExtra("extra_module_theme_id")
        } else {
            intent.getStringExtra("extra_module_id")
        }.orEmpty()
        val title: String = intent.getStringExtra("extra_module_title") ?: "Theme"
        val description: String? = intent.getStringExtra("extra_module_description")
        val cover: String? = intent.getStringExtra("extra_module_image")
        val themeId: String? = intent.getStringExtra("extra_module_theme_id")
        val taskType = intent.getIntExtra("extra_task_type", 0)

        // Caches the title, which defaults to "Theme", under the same key the model uses.
        ModuleRepository.moduleTitles.put(paintingRefId, title)

        // Mode 4 uses the daily layout. Modes 1 and 9 use the designer layout except in the lite
        // variant. All other modes keep the default.
        var layoutId = R.layout.activity_module_datail
        when (mode) {
            4 -> layoutId = R.layout.activity_module_daily_datail
            1, 9 -> if (!AppVariant.isLiteVariant()) {
                layoutId = R.layout.activity_module_designer_datail
            }
        }
        setContentView(layoutId)

        container = findViewById(R.id.cl_container)

        longClickContainer = findViewById(R.id.long_click_container)

        notHighlightArea = findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = findViewById(R.id.not_highlight_area_body)

        findViewById<AppCompatTextView>(R.id.tv_title).text = title
        titleDivider = findViewById(R.id.v_title_divider)

        tvModuleDate = findViewById(R.id.tv_module_date)

        val tvDescription: TextView? = findViewById<AppCompatTextView?>(R.id.tv_description)
        tvDescription?.text = description

        val ivBanner: AppCompatImageView? = findViewById(R.id.iv_banner)
        // The banner loads only when that view exists and ContextUtils.isValid passes; Glide
        // receives whatever cover holds, including null.
        ivBanner?.let {
            if (ContextUtils.isValid(this)) {
                Glide.with(this).load(cover).into(it)
            }
        }
        findViewById<AppCompatImageView?>(R.id.iv_banner_mask)
        ivDesignerImage = findViewById(R.id.iv_designer_image)
        tvDesignerName = findViewById(R.id.tv_designer_name)
        tvDesignerInfo = findViewById(R.id.tv_designer_info)
        clFollowButton = findViewById(R.id.cl_follow_button)

        // Applies to modes 1 and 9. The designer name becomes invisible only if the designer image
        // container exists. The follow button is hidden but still gets a listener that opens
        // extra_designer_url with ACTION_VIEW.
        if (mode == 1 || mode == 9) {
            findViewById<View?>(R.id.cl_designer_image_container)?.let {
                it.visibility = View.GONE
                tvDesignerName?.visibility = View.INVISIBLE
            }
            ivDesignerImage?.let { ivDesignerImage ->
                val designerImage = intent.getStringExtra("extra_designer_image")
                if (ContextUtils.isValid(this)) {
                    Glide.with(this)
                        .load(designerImage)
                        .fallback(R.drawable.img_account)
                        .into(ivDesignerImage)
                }
            }
            tvDesignerName?.text = intent.getStringExtra("extra_designer_name")
            tvDesignerInfo?.text = intent.getStringExtra("extra_module_description")
            val designerUrl = intent.getStringExtra("extra_designer_url")
            clFollowButton?.visibility = View.GONE
            clFollowButton?.setOnClickListener {
                startActivityWithBrandSafety(
                    this,
                    Intent(Intent.ACTION_VIEW, Uri.parse(designerUrl)),
                )
            }
        }

        rvTaskList = findViewById(R.id.task_list)
        // Passed to the designer and module adapters; true for mode 5 or task type 1.
        val placeHolder = mode == 5 || taskType == 1
        // Four columns only on a tablet in mode 4; everything else uses two, for example mode 9 on
        // a tablet.
        val columnCount = if (ScreenUtils.isTablet(this) && mode == 4) 4 else 2
        paintingTaskAdapter = when (mode) {
            4 -> {
                DailyTaskAdapter(this, columnCount)
            }

            9 -> {
                val designerImage = intent.getStringExtra("extra_designer_image")
                val designerName = intent.getStringExtra("extra_designer_name")
                val designerInfo = intent.getStringExtra("extra_designer_info")
                val designerUrl = intent.getStringExtra("extra_designer_url")
                DesignerTaskAdapter(this, designerImage, designerName, designerInfo, designerUrl, placeHolder)
            }

            else -> {
                ModuleTaskAdapter(applicationContext, placeHolder, mode)
            }
        }
        paintingTaskAdapter.taskClickListener = taskClickListener
        val layoutManager = GridLayoutManager(this, columnCount)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Gives the full row to particular items as set by mode (see SpanSizeLookup).
        layoutManager.spanSizeLookup = SpanSizeLookup(mode, columnCount, this)
        rvTaskList.layoutManager = layoutManager
        rvTaskList.adapter = paintingTaskAdapter
        val marginHorizontalAll = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        rvTaskList.addItemDecoration(GridSpacingItemDecoration(columnCount, 0, marginHorizontalAll))
        // When scrolling stops, reports the first and last fully visible positions to the adapter.
        // Either one is NO_POSITION (-1) when no item is fully visible, and then nothing is
        // reported.
        rvTaskList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = rvTaskList.layoutManager as GridLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition = (rvTaskList.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                            return
                        }
                        (rvTaskList.adapter as? PaintingTaskAdapter)?.onVisibleRangeChanged(
                            firstVisibleItemPosition,
                            lastVisibleItemPosition,
                        )
                    }
                }
            },
        )

        // ViewModelProvider keeps this model across configuration changes for this store.
        val factory1 = ModuleDetailViewModelFactory(application, paintingRefId, mode)
        model = ViewModelProvider(viewModelStore, factory1)[ModuleDetailViewModel::class.java]
        // A non-empty theme id observes the theme task list; otherwise the module task list is
        // observed. refreshModuleMode makes the same choice.
        if (!TextUtils.isEmpty(themeId)) {
            model.themeTasks.value.observe(this, ThemeTasksObserver(0, this, paintingRefId))
        } else {
            model.moduleTasks().observe(this, TaskListObserver(this, 2))
        }
        val factory2 = TaskPriceViewModelFactory(application)
        priceViewModel = ViewModelProvider(viewModelStore, factory2)[TaskPriceViewModel::class.java]
        priceViewModel.prices().observe(this, TaskPriceObserver(this, 3))

        clDiamondContainer = findViewById(R.id.cl_diamond_add_container)
        tvDiamondCount = findViewById(R.id.tv_diamond_count)
        diamondViewModel = ViewModelProvider(
            this,
            DiamondViewModelFactory(application),
        )[DiamondViewModel::class.java]
        // The diamond counter appears only when iabDiamond is on and the mode is 6, 9 or 10; its
        // text then follows the diamond count LiveData.
        if (FeatureFlags.iabDiamond && (mode == 6 || mode == 9 || mode == 10)) {
            clDiamondContainer.visibility = View.VISIBLE
            clDiamondContainer.setOnClickListener(ModuleDetailClickListener(this, 1))

            diamondViewModel?.diamondCount?.observe(
                this,
                Observer {
                    tvDiamondCount.text = it.toString()
                },
            )
        } else {
            clDiamondContainer.visibility = View.GONE
        }

        // hasAdTicket() returning true sends unlocks to the dialog path instead of playing an ad
        // directly.
        adTicketViewModel =
            ViewModelProvider(this, AdTicketViewModelFactory(application))[AdTicketViewModel::class.java]

        ViewModelProvider(this)[SharedTaskViewModel::class.java].data.observe(this, SharedTaskObserver(this, 1))

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }

        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)

        collectAnimation = findViewById(R.id.collect_view)

        swipeLayout = findViewById(R.id.refresh_layout)
        // Pull-to-refresh goes to RefreshListener with code 10.
        swipeLayout.setOnRefreshListener(RefreshListener(this, 10))
        swipeLayout.setColorSchemeColors(resources.getColor(com.ironsource.sdk.mediation.R.color.colorAccent))

        clBuySubscribe = findViewById(R.id.cl_buy_subscribe)
        clBuySubscribe.setOnClickListener(SubscribeClickListener(this, 11))
        tvSubscribePrice = clBuySubscribe.findViewById(R.id.tv_price)
        tvSubscribeOriginalPrice = clBuySubscribe.findViewById(R.id.tv_original_price)
        // Shows the original price struck through next to the halved subscriber price.
        tvSubscribeOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        clBuyNonSubscribe = findViewById(R.id.cl_buy_non_subscribe)
        clBuyNonSubscribeGetPremium = findViewById(R.id.cl_non_subscribe_get_premium)
        clBuyNonSubscribeGetPremium.setOnClickListener(ModuleDetailClickListener(this, 0))
        clBuyNonSubscribeBuy = findViewById(R.id.cl_non_subscribe_buy)
        clBuyNonSubscribeBuy.setOnClickListener(BuyClickListener(this, 17))
        tvNonSubscribePremiumPrice = clBuyNonSubscribeGetPremium.findViewById(R.id.tv_premium_price)
        tvNonSubscribePrice = clBuyNonSubscribeBuy.findViewById(R.id.tv_price)

        // onTaskClick reads isPurchased from this model for Halloween tasks; purchases are also
        // observed, with the mode passed along.
        mBillingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        mBillingViewModel.purchases.observe(this, BillingObserver(this, mode))
        ViewModelProvider(this)[UnlockTaskViewModel::class.java].getUnlockTasks().observe(this, UnlockTaskObserver(this, 2))

        // Loads the "continue" rewarded ad early so it can be ready at the first tap.
        if (FirebaseRemoteConfigManager.get(this).isContinueAdEnabled()) {
            RewardedAdHelper.load(this, "continue")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending unlock timer so its callbacks do not run after the activity is gone.
        unlockTimer?.cancel()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        // Immersive fullscreen flags are ORed onto the current flags, so any other flags stay set;
        // they are applied again on every resume.
        val flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = flags

        isForeground = true

        // Reloads the tasks on resume when a refresh was requested while away.
        if (needRefresh) {
            refreshModuleMode()
        }
    }

    override fun onPause() {
        super.onPause()

        isForeground = false
    }

    /**
     * Reloads using the same theme-or-module choice that onCreate made.
     */
    fun refreshModuleMode() {
        val themeId = intent.getStringExtra("extra_module_theme_id")
        model.loadTasks(!TextUtils.isEmpty(themeId))
    }

    /**
     * Only RESULT_OK for request 104 opens the pending task; other results leave pendingTask
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                104 -> {
                    pendingTask?.let {
                        pendingTask = null
                        openTask(it, true)
                    }
                }
            }
        }
    }

    /**
     * Same gating as the placement branch of onTaskClick. The direct case goes through
     * showUnlockAd and the fallback dialog uses UnlockDialogListener. A task whose placement needs
     * no ad opens right away.
     */
    fun requestAdUnlock(brief: PaintingTaskBrief) {
        val placement = getAdPlacement(brief)
        if (!UnlockAdPolicy.shouldShowAd(this, placement, true)) {
            openTask(brief, true)
            return
        }
        if (!RewardLoadingDialog.isShowUnlockImageDialog(this) && isUnlockAdAvailable() && !adTicketViewModel.hasAdTicket()) {
            recordTaskClick(brief.id)
            showUnlockAd(brief)
            return
        }
        recordTaskClick(brief.id)
        val fragmentManager = supportFragmentManager
        val dialog = RewardLoadingDialog.newInstance("unlock_pics")
        dialog.listener = UnlockDialogListener(this, brief, fragmentManager)
        dialog.show(fragmentManager, "watch_ad_to_unlock")
    }

    /**
     * price arrives already halved for VIP users; the listener gets both the price and the task.
     */
    fun showDiamondConfirm(price: Int, brief: PaintingTaskBrief) {
        val dialog = DiamondConfirmDialog.newInstance(price)
        dialog.listener = DiamondConfirmListener(this, price, brief)
        dialog.show(supportFragmentManager, "diamond_confirm")
    }

    /**
     * In the lite variant, with checkPreview set and a task not in Processing, the call goes to
     * openPreview. Ids in processingTaskIds are skipped. The task is refreshed in the model before
     * launching. RuntimeException is thrown for jigsaw tasks and for alternate-entry builds, so
     * PaintingTaskActivity starts only outside those cases.
     */
    fun openTask(task: PaintingTaskBrief, checkPreview: Boolean) {
        if (AppVariant.isLiteVariant() && openDirectly && checkPreview && task.executeStatus != ExecuteStatus.Processing) {
            openPreview(task)
            return
        }
        val id = task.id
        if (processingTaskIds.contains(id)) {
            LogUtils.logConcat("Task ", id, " is in processing.", "ModuleDetailActivity")
            return
        }
        model.refreshTask(task.id)
        if (task.isJigsaw) {
            task.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        if (AppVariant.isAlternateEntry()) {
            throw RuntimeException("Should not be here")
        }
        startActivityWithBrandSafety(
            this,
            PaintingTaskActivity.newIntent(this, task.id, "module_detail"),
        )
    }

    /**
     * As written, throws RuntimeException whenever supportFragmentManager is non-null and
     * otherwise returns without doing anything.
     */
    fun openPreview(brief: PaintingTaskBrief) {
        if (supportFragmentManager != null) {
            throw RuntimeException("Should not be here")
        }
    }

    /**
     * Stores the task id under the model's module id; both unlock paths call it before showing an
     * ad or dialog.
     */
    fun recordTaskClick(taskId: String) {
        ModuleRepository.recordTask(model.moduleId, taskId)
    }

    /**
     * Shows the list and hides the empty view; the spinner appears only while isDataLoaded is
     * false.
     */
    fun showTaskList() {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE

        if (!isDataLoaded) loadingView.visibility = View.VISIBLE
    }

    /**
     * Leaves pull-to-refresh enabled so the user can retry from the empty state.
     */
    fun showEmptyState() {
        rvTaskList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        isDataLoaded = false
    }

    /**
     * Shows the list and disables pull-to-refresh; both collect callbacks call it once their paged
     * list is handed to the adapter.
     */
    fun hideLoadingState() {
        rvTaskList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE

        emptyView.visibility = View.GONE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
        isDataLoaded = false
    }

    /**
     * Chooses one of three routes. If "unlock" does not use the rewarded centre, AdDispatcher
     * shows the ad. If the unlock-inter flag is off, unlockWithRewardedAd runs. Otherwise
     * UnlockRewardCallback shows a ready ad, or loads one and polls with UnlockAdTimer behind the
     * loading overlay.
     */
    fun showUnlockAd(task: PaintingTaskBrief) {
        if (!AdDispatcher.usesRewardedCenter("unlock")) {
            AdDispatcher.showAd(
                this,
                "unlock",
                UNLOCK_AD_LOCATIONS,
                object : RewardedAdHelper.Listener() {
                    // Set only in onRewarded, so closing the ad early does not open the task.
                    var rewarded = false
                    override fun onAdClosed() {
                        setAdLoadingVisible(false)
                        if (rewarded) {
                            UnlockAdPolicy.onAdWatched(getAdPlacement(task))
                            openTask(task, true)
                        }
                    }

                    override fun onRewarded(amount: Int, type: String?) {
                        rewarded = true
                        markEnterAdShown(task.id, false)
                    }
                },
            )
        } else if (!FirebaseRemoteConfigManager.get(this@ModuleDetailActivity).isUnlockInterEnabled()) {
            unlockWithRewardedAd(this, task)
        } else {
            val finishedCallback = UnlockRewardCallback(this, task, this)
            if (RewardedAdCenter.isReady("unlock")) {
                RewardedAdCenter.show(finishedCallback, "unlock", false)
            } else {
                RewardedAdHelper.load(this, "unlock")
                // Uses the same 7000 ms wait and 700 ms tick as the other timers, and is stored so
                // onDestroy can cancel it.
                unlockTimer = UnlockAdTimer(
                    this,
                    finishedCallback,
                    this,
                    adTimeoutMillis,
                    adTimeoutMillis / 10,
                ).also { timer -> timer.start() }
                setAdLoadingVisible(true)
            }
        }
    }

    /**
     * The listener logs request, show, finish and close events. A reward sets the flag, stores the
     * enter-ad mark and notifies UnlockAdPolicy. Close reloads the ad and opens the task only if
     * it was rewarded. If no ad is ready, the ad and a native ad are loaded and a timer polls
     * until one is ready or time runs out.
     */
    fun unlockWithAdmobAd(
        activity: Activity,
        task: PaintingTaskBrief,
    ) {
        // A local shared by the listener's onRewarded and onAdClosed, so each call of this method
        // tracks its own reward.
        var rewarded = false
        val listener = object : RewardedAdHelper.Listener() {
            override fun onAdClosed() {
                setAdLoadingVisible(false)
                // Reloads on every close so a later unlock has an ad available.
                AdDispatcher.loadAd(
                    activity,
                    "unlock",
                    PaintingTaskListFragment.REWARD_AD_LOCATIONS,
                )
                if (rewarded) {
                    openTask(task, true)
                    Analytics.logBundleEvent(
                        SingleBundle.of("adType", "admob"),
                        "RV_SpecialCard_Close_Rewarded",
                    )
                } else {
                    Analytics.logBundleEvent(
                        SingleBundle.of("adType", "admob"),
                        "RV_SpecialCard_Close_No_Rewarded",
                    )
                }
            }

            override fun onRewarded(amount: Int, type: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                UnlockAdPolicy.onAdWatched(getAdPlacement(task))
                Analytics.logBundleEvent(
                    SingleBundle.of("adType", "admob"),
                    "RV_SpecialCard_Finish",
                )
            }

            override fun onAdLoaded(ad: Any?) {
                Analytics.logBundleEvent(
                    BundleHelper.bundleOf(
                        "result",
                        "success",
                        "adType",
                        "admob",
                    ),
                    "RV_SpecialCard_Request",
                )
            }

            override fun onAdFailed(error: String?) {
                Analytics.logBundleEvent(
                    BundleHelper.bundleOf(
                        "result",
                        "fail",
                        "adType",
                        "admob",
                    ),
                    "RV_SpecialCard_Request",
                )
            }

            override fun onAdShown() {
                Analytics.logBundleEvent(
                    SingleBundle.of("adType", "admob"),
                    "RV_SpecialCard_Show",
                )
                Analytics.logAdImpression("theme_pic")
            }
        }
        // Shows at once when an ad is already ready; no timer or overlay is used in that case.
        if (AdDispatcher.isAdReady(
                this,
                PaintingTaskListFragment.REWARD_AD_LOCATIONS,
            )
        ) {
            AdDispatcher.showAd(
                activity,
                "unlock",
                UNLOCK_AD_LOCATIONS,
                listener,
            )
            Analytics.logEvent("RewardVideo_SpecialCard_show")
            return
        }
        AdDispatcher.loadAd(
            activity,
            "unlock",
            PaintingTaskListFragment.REWARD_AD_LOCATIONS,
        )
        NativeAdManager.Holder.instance.loadNativeAd(
            activity,
            AdDispatcher.getAdUnitId("admob_native_ad_enter_detail_sepcial"),
            false,
        )
        // Polls for up to adTimeoutMillis. Each 700 ms tick checks readiness, and once the ad is
        // ready it shows it, hides the overlay and cancels the timer.
        unlockTimer = object : CountDownTimer(this.adTimeoutMillis, this.adTimeoutMillis / 10) {
            // Does nothing while paused. Otherwise it hides the overlay and makes a last attempt,
            // showing the ad or a failure toast and logging "Ad is not ready".
            override fun onFinish() {
                if (!this@ModuleDetailActivity.isForeground) {
                    return
                }
                setAdLoadingVisible(false)
                if (AdDispatcher.isAdReady(
                        activity,
                        PaintingTaskListFragment.REWARD_AD_LOCATIONS,
                    )
                ) {
                    AdDispatcher.showAd(
                        activity,
                        "unlock",
                        UNLOCK_AD_LOCATIONS,
                        listener,
                    )
                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                } else {
                    ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
                    val msg = "Ad is not ready"
                    Analytics.logBundleEvent(SingleBundle.of("type", msg), "ErrorMessage_onCreate")
                }
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (this@ModuleDetailActivity.isForeground &&
                    AdDispatcher.isAdReady(
                        activity,
                        PaintingTaskListFragment.REWARD_AD_LOCATIONS,
                    )
                ) {
                    cancel()
                }
                if (AdDispatcher.isAdReady(
                        activity,
                        PaintingTaskListFragment.REWARD_AD_LOCATIONS,
                    )
                ) {
                    AdDispatcher.showAd(
                        activity,
                        "unlock",
                        UNLOCK_AD_LOCATIONS,
                        listener,
                    )
                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                    setAdLoadingVisible(false)
                    cancel()
                }
            }
        }.start()
        setAdLoadingVisible(true)
    }

    /**
     * Same structure as unlockWithAdmobAd but uses RewardedAdCenter. The listener is registered
     * before show or load so the slot's callbacks reach it. A reward marks the enter ad and
     * notifies the policy; close reloads and opens the task only if rewarded.
     */
    fun unlockWithRewardedAd(
        activity: Activity,
        task: PaintingTaskBrief,
    ) {
        var rewarded = false
        val listener = object : RewardedAdHelper.Listener() {
            override fun onAdClosed() {
                setAdLoadingVisible(false)
                RewardedAdHelper.load(activity, "unlock")
                if (rewarded) {
                    openTask(task, true)
                }
            }

            override fun onRewarded(amount: Int, type: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                UnlockAdPolicy.onAdWatched(getAdPlacement(task))
            }

            override fun onAdShown() {
                Analytics.logAdImpression("theme_pic")
            }
        }
        if (RewardedAdCenter.isReady("unlock")) {
            RewardedAdCenter.setListener(listener, "unlock")
            RewardedAdHelper.show("unlock")
            Analytics.logEvent("RewardVideo_SpecialCard_show")
            return
        }
        RewardedAdHelper.load(activity, "unlock")
        RewardedAdCenter.setListener(listener, "unlock")
        // Polls every 700 ms for up to 7000 ms and shows the ad as soon as the "unlock" slot is
        // ready.
        unlockTimer = object : CountDownTimer(this.adTimeoutMillis, this.adTimeoutMillis / 10) {
            // Skipped while paused. Otherwise it shows a ready ad or reports failure with a toast
            // and an error event.
            override fun onFinish() {
                if (!this@ModuleDetailActivity.isForeground) {
                    return
                }
                setAdLoadingVisible(false)
                if (RewardedAdCenter.isReady("unlock")) {
                    RewardedAdHelper.show("unlock")
                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                } else {
                    ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
                    val msg = "Ad is not ready"
                    Analytics.logBundleEvent(SingleBundle.of("type", msg), "ErrorMessage_onCreate")
                }
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (this@ModuleDetailActivity.isForeground && RewardedAdCenter.isReady("unlock")) {
                    cancel()
                }
                if (RewardedAdCenter.isReady("unlock")) {
                    RewardedAdHelper.show("unlock")
                    Analytics.logEvent("RewardVideo_SpecialCard_show")
                    setAdLoadingVisible(false)
                    cancel()
                }
            }
        }.start()
        setAdLoadingVisible(true)
    }

    /**
     * Checks run in order, so an animated task gets "ad_unlock_anim" even when the unlock-inter
     * flag is on. A non-animated task gets "ad_unlock_inter" with the flag on and
     * "ad_special_card" with it off.
     */
    fun getAdPlacement(brief: PaintingTaskBrief): String {
        return when {
            brief.isAnimTask() -> "ad_unlock_anim"
            FirebaseRemoteConfigManager
                .current()
                .isUnlockInterEnabled() -> "ad_unlock_inter"

            else -> "ad_special_card"
        }
    }

    /**
     * Checks readiness with whichever ad system serves "unlock", matching the routing in
     * showUnlockAd.
     */
    fun isUnlockAdAvailable(): Boolean {
        return if (AdDispatcher.usesRewardedCenter("unlock")) {
            RewardedAdCenter.isReady("unlock")
        } else {
            AdDispatcher.isAdReady(this, PaintingTaskListFragment.REWARD_AD_LOCATIONS)
        }
    }

    /**
     * Sums the prices of tasks that are not unlocked. Example: (a,10), (b,25), (c,7) with b
     * unlocked gives 17, and the VIP price is 17/2 = 8. VIP users see the subscribe panel (8, with
     * 17 struck through); others see both prices on the non-subscribe panel. A total of 0 hides
     * both panels.
     */
    fun updatePriceViews() {
        var newTotalPrice = 0
        for ((id, price) in taskPrices) {
            val isUnlocked = unlockTasks.any { it.taskId == id }
            if (!isUnlocked) {
                newTotalPrice += price
            }
        }
        totalPrice = newTotalPrice

        if (newTotalPrice > 0) {
            val vipPrice = newTotalPrice / 2
            tvSubscribePrice.text = vipPrice.toString()
            tvSubscribeOriginalPrice.text = getString(R.string.diamond_original_price, newTotalPrice)

            tvNonSubscribePrice.text = newTotalPrice.toString()
            tvNonSubscribePremiumPrice.text = vipPrice.toString()

            clBuySubscribe.visibility = if (isVip) View.VISIBLE else View.GONE
            clBuyNonSubscribe.visibility = if (isVip) View.GONE else View.VISIBLE
        } else {
            clBuySubscribe.visibility = View.GONE
            clBuyNonSubscribe.visibility = View.GONE
        }
    }

    /**
     * Toggles the overlay shown while an unlock ad is being loaded.
     */
    fun setAdLoadingVisible(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Handles the collected-id lookup for a full list replacement. On success each brief is marked
     * 1 or 0 by id membership; on error the list is shown unmarked. Both return early once the
     * activity is destroyed so they never touch dead views.
     */
    class ReplaceCollectCallback(
        val activity: ModuleDetailActivity,
        val tasks: PagedList<PaintingTaskBrief>,
    ) : CollectRepository.Callback<Set<String>> {
        override fun onError(e: Throwable) {
            if (activity.isDestroyed) {
                return
            }

            activity.paintingTaskAdapter.replacePagedList(this.tasks)
            activity.hideLoadingState()
        }

        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) {
                return
            }

            for (brief in tasks) {
                if (result.contains(brief.id)) {
                    brief.setCollect(1)
                } else {
                    brief.setCollect(0)
                }
            }
            activity.paintingTaskAdapter.replacePagedList(this.tasks)
            activity.hideLoadingState()
        }
    }

    /**
     * Same as ReplaceCollectCallback but submits the list with submitPagedList instead of
     * replacing it.
     */
    class AppendCollectCallback(
        val activity: ModuleDetailActivity,
        val tasks: PagedList<PaintingTaskBrief>,
    ) : CollectRepository.Callback<Set<String>> {
        override fun onError(e: Throwable) {
            if (activity.isDestroyed) {
                return
            }

            activity.paintingTaskAdapter.submitPagedList(this.tasks)
            activity.hideLoadingState()
        }

        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) {
                return
            }

            for (brief in tasks) {
                if (result.contains(brief.id)) {
                    brief.setCollect(1)
                } else {
                    brief.setCollect(0)
                }
            }
            activity.paintingTaskAdapter.submitPagedList(this.tasks)
            activity.hideLoadingState()
        }
    }

    // The first item spans the whole row for type 4, the last item for type 9.
    class SpanSizeLookup(
        val moduleType: Int,
        val spanCount: Int,
        val activity: ModuleDetailActivity,
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Example with spanCount 2 in mode 9 and 7 items: position 6 returns 2, the rest return 1.
         * itemCount is read on every call, so the full-width item moves as the list grows.
         */
        override fun getSpanSize(position: Int): Int {
            return when (moduleType) {
                4 -> if (position == 0) {
                    spanCount
                } else {
                    1
                }

                9 -> if (position == activity.paintingTaskAdapter.itemCount - 1) {
                    spanCount
                } else {
                    1
                }

                else -> 1
            }
        }
    }

    /**
     * Returns without storing only when enterAdOnce is off, isHoliday is false and the continue ad
     * is disabled. Otherwise it adds the id to the stored set and marks the preferences for cloud
     * sync.
     */
    fun markEnterAdShown(taskId: String, isHoliday: Boolean) {
        if (!FeatureFlags.enterAdOnce && !isHoliday) {
            if (!FirebaseRemoteConfigManager.get(this).isContinueAdEnabled()) {
                return
            }
        }
        val set = PrefUtils.getStringSet(
            this,
            "prefTaskIdSetShownEnterAd",
        )
        set.add(taskId)
        PrefUtils.putStringSet(
            this,
            "prefTaskIdSetShownEnterAd",
            set,
        )
        CloudSync.markDirty(
            this,
            "type_shared_preference",
        )
    }

    /**
     * Returns false without reading storage when enterAdOnce is off and isHoliday is false.
     * Otherwise it reports whether the id is in the stored set from "misc_prefs", copied into a
     * HashSet before the lookup.
     */
    fun isShownEnterAd(taskId: String, isHoliday: Boolean): Boolean {
        if (!FeatureFlags.enterAdOnce && !isHoliday)
            return false

        val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", 0)
        val shownIds = PrefUtils.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
        return HashSet(shownIds).contains(taskId)
    }

    /**
     * Reports each touch with the tag "bolts" before normal dispatch, and returns the normal
     * result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        val UNLOCK_AD_LOCATIONS: List<AdPlacement> = AdPlacements.create(
            "ad_location_unlock",
        )

        /**
         * Puts the task id in extra_module_theme_id, so onCreate keys the screen by it and
         * observes theme tasks. Designer extras are null when the task has no designer.
         */
        fun newThemeIntent(
            context: FragmentActivity,
            moduleType: Int,
            moduleKey: String,
            task: PaintingTaskBrief,
        ): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", moduleType)
            intent.putExtra("extra_module_id", moduleKey)
            intent.putExtra("extra_module_title", task.title)
            intent.putExtra("extra_module_description", task.description)
            intent.putExtra("extra_module_image", task.preview)
            intent.putExtra("extra_module_theme_id", task.id)
            intent.putExtra("extra_designer_name", task.designer?.name)
            intent.putExtra("extra_designer_image", task.designer?.avatar)
            intent.putExtra("extra_designer_info", task.designer?.info)
            intent.putExtra("extra_designer_url", task.socialUrl)
            intent.putExtra("extra_task_type", task.taskType)
            return intent
        }

        /**
         * No theme id is set, so onCreate falls back to the module id and observes module tasks;
         * the description extra is absent and reads as null.
         */
        fun newModuleIntent(context: FragmentActivity, module: Module): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", module.moduleType)
            intent.putExtra("extra_module_id", module.id)
            intent.putExtra("extra_module_title", module.title)
            intent.putExtra("extra_module_image", module.moduleImage)
            return intent
        }

        /**
         * Logs the call, returns on a null intent, reports the intent to BrandSafetyUtils with the
         * tag "bolts", then starts it with the given context.
         */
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
