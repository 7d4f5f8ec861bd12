/*
 * Shows the bonus screen after a finished task. Results arrive in the launching intent and are
 * copied into companion fields. Three reward rows are filled (pieces, finish progress and a
 * running piece count), and their amounts are summed into totalRewardCount. The claim and
 * double-reward buttons hand off to click helpers. playCoinRewardAnimation flies up to ten coin
 * images from the pressed button to the diamond counter while touches are blocked. adWaitTimer
 * polls for the rewarded ad, and it stops once onPause has cleared isResumed.
 * saveDailyQuestProgress, called from onDestroy, stores quest progress and credits the reward to
 * DiamondViewModel at most once per instance.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.ActivityClickHandler
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.ActionRunnable
import com.ixvonix.lib.AdImpressionCounter
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdLocationList
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BounceAnimatorListener
import com.ixvonix.lib.BounceUpdateListener
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.CallbackRunnable
import com.ixvonix.lib.ScreenClickDispatcher
import com.ixvonix.lib.CoinMoveUpdateListener
import com.ixvonix.lib.CoinViewAnimatorListener
import com.ixvonix.lib.DiamondCountObserver
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RandomProvider
import com.ixvonix.lib.RewardExperiment
import com.ixvonix.lib.RewardTimer
import com.ixvonix.lib.RewardedAdAvailability
import com.ixvonix.lib.RewardedAdPresenter
import com.ixvonix.lib.TaskIconRunnable
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.ad.AdManager
import com.norsalix.art.view.DailyRewardsItemView
import com.norsalix.art.view.LoadingView
import com.paint.by.numbers.coloring.book.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class CoinBonusActivity : BaseActivity() {
    lateinit var itemPieces: DailyRewardsItemView
    lateinit var itemFinish: DailyRewardsItemView
    lateinit var itemNumbers: DailyRewardsItemView
    lateinit var tvRewardText: AppCompatTextView
    lateinit var tvDoubleRewardText: AppCompatTextView
    lateinit var clDoubleRewardBtn: ConstraintLayout
    lateinit var clDoubleRewardAmount: ConstraintLayout
    lateinit var clClaimBtn: ConstraintLayout
    /**
     * Bounces the double-reward amount badge; it is built in onCreate, started in onStart and
     * cancelled in onStop.
     */
    lateinit var btnAnimator: ValueAnimator

    var timer: RewardTimer? = null
    /**
     * Set in onStart and cleared in onStop, so it is true only while the screen is visible.
     */
    var isStarted = false
    var isRewardClaimed = false

    lateinit var tvCoinRewardNotifyView: AppCompatImageView
    lateinit var tvTotalCoinCount: AppCompatTextView
    lateinit var group: Group
    lateinit var loadingAdView: LoadingView

    lateinit var diamondViewModel: DiamondViewModel
    var clDiamondAddContainer: ConstraintLayout? = null
    var tvDiamondCount: AppCompatTextView? = null
    /**
     * While true, dispatchTouchEventIfUnblocked drops every touch. It is raised by
     * playCoinRewardAnimation and lowered by onDelayedAction.
     */
    var blockTouch = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags hide the status and navigation bars. Immersive mode keeps them hidden until
        // the user swipes from an edge.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // The intent values go into companion fields, so they outlive this instance and are
        // overwritten by the next onCreate. Missing numeric extras become 0 and a missing
        // jigsawRotate becomes false.
        diamondCount = intent.getIntExtra("diamondCount", 0)
        finishedImagePath = intent.getStringExtra("finishedImagePath")
        CoinBonusActivity.taskId = intent.getStringExtra("taskId")
        level = intent.getIntExtra("KEY_LEVEL", 0)
        finishCount = intent.getIntExtra("KEY_FINISH_COUNT", 0)
        rewardCount = intent.getIntExtra("rewardCount", 0)
        jigsawPieces = intent.getIntExtra("jigsawPieces", 0)
        jigsawRotate = intent.getBooleanExtra("jigsawRotate", false)
        // Adds the leftover count stored by the last save. For example, 36 new pieces plus a
        // stored 20 gives 56.
        bonusRewardPieces = jigsawPieces + PrefsUtils.getPrefs().getInt(PREF_DAILY_QUEST_LEVEL_BONUS_REWARD_PIECES, 0)

        setContentView(R.layout.activity_coin_bonus)

        val clContainer = findViewById<ConstraintLayout>(R.id.cl_container)
        itemPieces = findViewById(R.id.item_reward_pieces)
        itemFinish = findViewById(R.id.item_reward_finish)
        itemNumbers = findViewById(R.id.item_reward_numbers)
        tvRewardText = findViewById(R.id.tv_reward_text)
        tvDoubleRewardText = findViewById(R.id.tv_double_reward_amount_text)
        clDoubleRewardBtn = findViewById(R.id.cl_double_reward)
        clDoubleRewardAmount = findViewById(R.id.cl_double_reward_amount)
        clClaimBtn = findViewById(R.id.cl_claim)
        val ivLight = findViewById<ImageView>(R.id.light)
        val rewardAnimation = findViewById<RelativeLayout>(R.id.reward_animation)
        tvCoinRewardNotifyView = findViewById(R.id.tv_reward_coin_count)
        tvTotalCoinCount = findViewById(R.id.tv_reward_total_coin_count)
        group = findViewById(R.id.group)
        loadingAdView = findViewById(R.id.loading_ad)

        clDiamondAddContainer = findViewById(R.id.cl_diamond_add_container)
        // The diamond counter container is looked up as nullable. Its click listener is attached
        // only when the view exists, and it is hidden unless the diamond store is enabled.
        if (clDiamondAddContainer != null) {
            if (!AppConfig.diamondStoreEnabled) {
                clDiamondAddContainer!!.visibility = View.GONE
            }
            clDiamondAddContainer!!.setOnClickListener(ActivityClickListener(this, 10))
        }
        tvDiamondCount = findViewById(R.id.tv_diamond_count)

        itemPieces.let { dailyRewardsItemView ->
            if (jigsawRotate) {
                val rotate = dailyRewardsItemView.resources.getString(R.string.daily_rewards_item_rotate)
                // The text is parsed as HTML, so any markup in the resource is styled. The second
                // format argument is the rotate label when rotation was on, and blank otherwise.
                val description = Html.fromHtml(
                    dailyRewardsItemView.resources.getString(
                        R.string.daily_rewards_item_pieces,
                        jigsawPieces,
                        rotate
                    )
                )
                dailyRewardsItemView.setDescriptionText(description)
            } else {
                val description = Html.fromHtml(
                    dailyRewardsItemView.resources.getString(
                        R.string.daily_rewards_item_pieces,
                        jigsawPieces,
                        ""
                    )
                )
                dailyRewardsItemView.setDescriptionText(description)
            }
            dailyRewardsItemView.setCoinsAmount(rewardCount)
            // For encrypted packs, the icon is set by a TaskIconRunnable posted to the icon view's
            // queue using the task id. Otherwise the finished image path is used directly.
            if (AppConfig.encryptedPack) {
                dailyRewardsItemView.iconView.post(
                    TaskIconRunnable(
                        CoinBonusActivity.taskId,
                        this@CoinBonusActivity,
                        dailyRewardsItemView
                    )
                )
            } else {
                dailyRewardsItemView.setIcon(finishedImagePath)
            }
        }

        // A non-positive level means there is no finish goal, so the row is zeroed and removed
        // from the layout.
        if (level <= 0) {
            itemFinish.setCoinsAmount(0)
            itemFinish.visibility = View.GONE
        } else {
            itemFinish.updateProgress(finishCount, level, true)
            val description = Html.fromHtml(
                itemFinish.resources.getString(
                    R.string.daily_rewards_item_finish,
                    finishCount
                )
            )
            itemFinish.setDescriptionText(description)
            // Coins are only set once the goal is reached, and the amount depends on the
            // experiment group. For example, in the tiered group, level 7 gives 10 and level 4
            // gives 0. In the level-ten group, only level 10 gives 2. Outside all three groups the
            // amount is 0.
            if (finishCount >= level) {
                val count = when {
                    RewardExperiment.isFlatRewardGroup() -> 1
                    RewardExperiment.isLevelTenBonusGroup() -> when (level) {
                        10 -> 2
                        else -> 1
                    }
                    RewardExperiment.isTieredRewardGroup() -> when (level) {
                        1 -> 2
                        3 -> 5
                        5 -> 5
                        7 -> 10
                        10 -> 10
                        else -> 0
                    }
                    else -> {
                        0
                    }
                }
                itemFinish.setCoinsAmount(count)
            }
        }

        itemNumbers.let { dailyRewardsItemView ->
            dailyRewardsItemView.updateProgress(
                bonusRewardPieces,
                50,
                false
            )
            val description = Html.fromHtml(
                dailyRewardsItemView.resources.getString(
                    R.string.daily_rewards_item_numbers,
                    bonusRewardPieces,
                    50
                )
            )
            dailyRewardsItemView.setDescriptionText(description)
            // Every full 50 pieces is worth 2 coins, using integer division. For example, 56
            // pieces gives 56 / 50 * 2 = 2. The remainder of 6 is what saveDailyQuestProgress
            // stores.
            dailyRewardsItemView.setCoinsAmount(bonusRewardPieces / 50 * 2)
        }

        // The sum is read back from each row's rewardAmount, so it reflects whatever amounts the
        // rows hold after the steps above. The double button shows twice this sum.
        totalRewardCount = itemPieces.rewardAmount + itemFinish.rewardAmount + itemNumbers.rewardAmount
        tvRewardText.text = totalRewardCount.toString()
        tvDoubleRewardText.text = getString(R.string.daily_rewards_double_reward_count, totalRewardCount * 2)
        clDoubleRewardBtn.setOnClickListener(ScreenClickDispatcher(this, 8))
        clClaimBtn.setOnClickListener(ActivityClickHandler(this, 7))

        // Each run goes from 0 up to 1 and back to 0 in 250 ms. With repeatCount 3 it plays four
        // times, about one second in total, after a 500 ms delay.
        btnAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
        // The bounce range runs from the badge's y, passed through dpToPx, down to 10 dp less.
        val topPx = DisplayUtils.dpToPx(clDoubleRewardAmount.y)
        val repeatPx = topPx - DisplayUtils.dpToPx(10f)
        btnAnimator.addUpdateListener(BounceUpdateListener(this, topPx, repeatPx))
        btnAnimator.addListener(BounceAnimatorListener(this))
        btnAnimator.duration = 250L
        btnAnimator.repeatCount = 3
        btnAnimator.startDelay = 500L

        // Analytics
        Analytics.logBundleEvent(Bundle().apply {
            putInt("size", jigsawPieces)
            putInt("count", finishCount)
        }, "TaskFinishedActivity_CoinBonus_onCreate")

        // View model
        val factory = DiamondViewModelFactory(this@CoinBonusActivity.application)
        // The view model comes from ViewModelProvider, so it survives configuration changes.
        // Diamond count changes are forwarded to DiamondCountObserver.
        diamondViewModel = ViewModelProvider(this, factory).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this, DiamondCountObserver(this, 1))

        val adManager = AdManager
        // If a coin bonus ad is already loaded, the presenter is prepared with it. Otherwise a
        // load is requested for the ad locations listed in the companion.
        if (adManager.hasLoadedAd("coin_bonus")) {
            RewardedAdPresenter.prepare(this, "coin_bonus", true, 4)
        } else {
            adManager.loadAd(this, "coin_bonus", adLocations)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Saving comes before the timers are cancelled. The isDiamondRewarded guard keeps this
        // from crediting twice if the method was already called.
        saveDailyQuestProgress()
        adWaitTimer.cancel()
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // adWaitTimer reads this flag on every tick and stops waiting once the screen is paused.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        btnAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        btnAnimator.cancel()
    }

    fun saveDailyQuestProgress() {
        // Credits only when the view model's count is known and still equals the count passed in
        // at launch. For example, 120 and 120 credits, while a null or changed value skips all
        // saving. The flag is set first, so each instance credits once.
        if (!isDiamondRewarded) {
            val diamond = diamondCount
            val viewmodel_diamond = diamondViewModel.diamondCount.value as Int?
            if (viewmodel_diamond != null && diamond == viewmodel_diamond) {
                isDiamondRewarded = true
                // The level is stored only when it lies between 1 and finishCount, that is, when
                // the finish goal was met.
                if (level in 1..finishCount) PrefsUtils.putInt(level, PREF_DAILY_QUEST_LEVEL)
                PrefsUtils.putInt(
                    bonusRewardPieces % 50,
                    PREF_DAILY_QUEST_LEVEL_BONUS_REWARD_PIECES
                )
                diamondViewModel.addDiamonds(totalRewardCount)
            }
        }
    }
    private var isResumed = false
    var isDiamondRewarded = false

    private fun hideLoadingAd() {
        loadingAdView.visibility = View.GONE
    }

    // Checks every 0.7s, for up to 7s, whether the coin bonus ad can be shown
    val adWaitTimer: CountDownTimer = object : CountDownTimer(7000L, 700L) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isResumed) {
                hideLoadingAd()
                cancel()
            } else if (RewardedAdAvailability.isReady("coin_bonus")) {
                RewardedAdPresenter.show("coin_bonus", true, 4)
                AdImpressionCounter.record("ad_coin_bonus")
                Analytics.logEvent("RewardVideo_CoinBonus_show")
                hideLoadingAd()
                cancel()
            }
        }

        override fun onFinish() {
            if (!isResumed) {
                hideLoadingAd()
                cancel()
            } else {
                if (RewardedAdAvailability.isReady("coin_bonus")) {
                    RewardedAdPresenter.show("coin_bonus", true, 4)
                    AdImpressionCounter.record("ad_coin_bonus")
                    Analytics.logEvent("RewardVideo_CoinBonus_show")
                } else {
                    // At the final check the ad is still not ready, so the user gets a failure
                    // toast and an error event is logged.
                    ToastHelper.makeToast(this@CoinBonusActivity, R.string.toast_message_reward_fail, 0).show()
                    val bundle = BundleFactory.create("type", "Ad is not ready")
                    Analytics.logBundleEvent(bundle, "ErrorMessage_onCreate")
                }
                hideLoadingAd()
                cancel()
            }
        }
    }

    fun playCoinRewardAnimation(isDoubleReward: Boolean) {
        // Disables the button group so the reward cannot be claimed again during the animation.
        group.isEnabled = false
        var coinCount = totalRewardCount

        tvCoinRewardNotifyView.visibility = View.INVISIBLE

        blockTouch = true

        // Coins are given one shared flight window: 800 ms for fewer than 10 coins, otherwise 1000
        // ms.
        val duration = if (coinCount < 10) 800L else 1000L

        val container = tvCoinRewardNotifyView.parent as ViewGroup
        val start = IntArray(2)
        val end = IntArray(2)
        if (isDoubleReward) {
            // The start point is the window-coordinate centre of whichever button was pressed. The
            // end point is the centre of the diamond counter container.
            clDoubleRewardBtn.getLocationInWindow(start)
            start[0] = start[0] + clDoubleRewardBtn.width / 2
            start[1] = start[1] + clDoubleRewardBtn.height / 2
        } else {
            clClaimBtn.getLocationInWindow(start)
            start[0] = start[0] + clClaimBtn.width / 2
            start[1] = start[1] + clClaimBtn.height / 2
        }
        clDiamondAddContainer?.getLocationInWindow(end)
        end[0] = end[0] + clDiamondAddContainer!!.width / 2
        end[1] = end[1] + clDiamondAddContainer!!.height / 2
        Handler().postDelayed(
            CallbackRunnable(this, 0),
            duration
        )
        // At most ten coin images are created. If the reward is 0 or less, no coins are created at
        // all.
        if (coinCount > 10) {
            coinCount = 10
        }
        for (i in 1..coinCount) {
            val currentCoinView = AppCompatImageView(this)
            // Each coin starts at a random horizontal offset from RandomProvider with bounds -15
            // and 15, at the button's vertical centre.
            val startCurrent = intArrayOf(start[0] + RandomProvider.instance.nextInt(-15, 15), start[1])
            container.addView(currentCoinView)
            currentCoinView.setImageDrawable(tvCoinRewardNotifyView.drawable)
            // Each copy takes the notify view's drawable and layout params and starts invisible,
            // in the same parent.
            currentCoinView.layoutParams = tvCoinRewardNotifyView.layoutParams
            currentCoinView.visibility = View.INVISIBLE
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.addUpdateListener(
                CoinMoveUpdateListener(valueAnimator, currentCoinView, startCurrent, end)
            )
            valueAnimator.addListener(
                CoinViewAnimatorListener(currentCoinView, currentCoinView)
            )
            // Delay plus duration always equals the shared window, so every coin lands together.
            // For example, with 1000 ms and coin 10, the coin waits 700 ms and flies for 300 ms.
            var starDelay = 70 * i.toLong()
            if (starDelay > 700) {
                starDelay = 700L
            }
            valueAnimator.duration = duration - starDelay
            valueAnimator.startDelay = starDelay
            valueAnimator.start()
        }
        Handler().postDelayed(ActionRunnable(this, 1), 1500L)
    }

    /**
     * Posted for when the last coin lands: the diamond counter shows the count the reward brought
     * and touches reach the screen again.
     */
    fun onDelayedAction() {
        // A null diamond count is shown as 0.
        tvDiamondCount?.text = (diamondViewModel.diamondCount.value ?: 0).toString()
        blockTouch = false
    }

    // Touches are ignored while the coin animation is running
    fun dispatchTouchEventIfUnblocked(ev: MotionEvent?): Boolean {
        // Returning false without calling super means no view receives the event.
        if (blockTouch) return false
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/CoinBonusActivity;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        // Every touch is reported to DetectTouchUtils before the blockTouch check, so touches that
        // are then dropped are still reported.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return dispatchTouchEventIfUnblocked(ev)
    }

    companion object {
        const val TAG = "CoinBonusActivity"
        private const val PREF_DAILY_QUEST_LEVEL = "prefDailyQuestLevel"
        private const val PREF_DAILY_QUEST_LEVEL_BONUS_REWARD_PIECES = "prefDailyQuestLevelBonusRewardPieces"
        /**
         * Built once when the companion object initializes, and shared by every instance.
         */
        val adLocations: List<AdLocation> = AdLocationList.create("ad_location_coin_bonus")

        var diamondCount = 0
        var finishedImagePath: String? = null
        var taskId: String? = null
        var level = 0
        var finishCount = 0
        var rewardCount = 0
        var jigsawPieces = 0
        /**
         * The sum of the new pieces and the stored leftover. Only its remainder modulo 50 is saved
         * back.
         */
        var bonusRewardPieces = 0
        var totalRewardCount = 0
        var jigsawRotate = false
    }
}
