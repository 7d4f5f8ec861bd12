/*
 * Routes one View click to one of many screen-specific handlers, chosen by the integer action
 * given at construction, with target cast to the type that action expects. Each branch works only
 * on its cast target and on shared singletons such as Analytics.tracker, AbTestConfig, PrefsHelper
 * and the ad and purchase helpers, so nothing is kept between clicks beyond what those objects
 * hold. Typical branches close a screen or dialog, start a subscription or in-app purchase, show a
 * rewarded ad, or log an analytics event next to the action. The caller must pair action and
 * target correctly, because a mismatch fails at the cast with a ClassCastException. Any action
 * value without its own branch, such as 3 or 28, falls into the else branch, which expects a
 * GachaGiftDialog.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.anythink.debug.view.FoldListView
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.activity.DialogStylePromotionActivity
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintRewardListener
import com.norsalix.art.activity.JourneyColorNextActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ModuleEventColorNextActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.StoreConfig
import com.norsalix.art.activity.fragment.CheckinRewardCallback
import com.norsalix.art.activity.fragment.CheckInRewardDialog
import com.norsalix.art.activity.fragment.DailyGuideDialog
import com.norsalix.art.activity.fragment.GachaGiftDialog
import com.norsalix.art.activity.fragment.MerchandiseDialogFragment
import com.norsalix.art.activity.fragment.OverlayFragment
import com.norsalix.art.activity.fragment.PromptDialogFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.PropsCountRefreshHandlerLarge
import com.norsalix.art.activity.fragment.SwipeRefreshFragment
import com.norsalix.art.ad.AdManager

/**
 * Click listener shared by several screens; [action] selects the handler and [target] is the
 * screen or component it acts on.
 */
class ScreenClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view v is passed on only by actions 0 and 1; every other branch acts on target
     * alone and ignores which view was tapped.
     */
    override fun onClick(v: View) {
        // Each branch casts target itself, so a wrong action and target pairing is not caught at
        // construction but only when the user taps.
        when (action) {
            0 -> {
                FoldListView.c(target as FoldListView, v)
            }

            1 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a.b(
                    target as com.applovin.impl.mediation.debugger.ui.testmode.a,
                    v
                )
            }

            2 -> {
                val holder = target as LoadMoreHolder
                // Retry loading from the failed (3) or completed (1) state
                if (holder.state == 3) {
                    // State becomes 2 before notifyItemChanged so the rebind of the row at
                    // position data.size sees the new state; that position is one past the last
                    // data item, e.g. 20 loaded items put this row at index 20.
                    holder.state = 2
                    holder.adapter.notifyItemChanged(holder.adapter.data.size)
                    holder.state = 2
                    // The runnable is posted to the RecyclerView instead of running inline, so it
                    // runs after the current message; if recyclerView is null nothing is posted.
                    // In any state other than 1 or 3, for example while already 2, the click does
                    // nothing.
                    holder.adapter.recyclerView?.post(RunnableDispatcher(holder, 9))
                } else if (holder.state == 1) {
                    holder.state = 2
                    holder.adapter.notifyItemChanged(holder.adapter.data.size)
                    holder.state = 2
                    holder.adapter.recyclerView?.post(RunnableDispatcher(holder, 9))
                }
            }

            4 -> {
                val view = target as AddWidgetActivity
                view.addWidget()
            }

            5 -> {
                val view = target as BadgeEventActivity
                view.finish()
            }

            6 -> {
                val view = target as ChristmasPromotionActivity
                view.subscribe(SubscriptionPlan.MONTHLY)
                // The analytics event is logged after the subscribe call, with the plan label
                // "month" and the screen's entry source under "from".
                val params = BundleFactory.of("btn_text", "month")
                params.putString("from", view.getEntrySource())
                Analytics.tracker.logEvent(params, "ChristmasPage_onClick")
            }

            7 -> {
                val view = target as ChristmasPromotionStoreActivity
                view.subscribe(
                    if (AbTestConfig.isYearlyDiscountTest() && StoreConfig.yearlyDiscountTest) {
                        SubscriptionPlan.YEARLY_DISCOUNT_TEST
                    } else if (AbTestConfig.isYearlyDiscount()) {
                        SubscriptionPlan.YEARLY_DISCOUNT
                    } else {
                        SubscriptionPlan.YEARLY
                    }
                )
            }

            8 -> {
                val view = target as CoinBonusActivity
                // Two ad paths exist: the rewarded-video presenter when
                // useRewardVideo("coin_bonus") is true, otherwise AdManager with the activity's ad
                // locations. Both use a CoinBonusAdCallback bound to this activity for the
                // outcome.
                if (AdManager.useRewardVideo("coin_bonus")) {
                    val rewardListener = CoinBonusAdCallback(view)
                    val canShowVideo = RewardedAdAvailability.isReady("coin_bonus")
                    if (canShowVideo) {
                        // When an ad is ready it is shown first and prepare is called right after
                        // it, then the limiter records the showing under "ad_coin_bonus" and the
                        // show event is logged.
                        RewardedAdPresenter.show(view, rewardListener, "coin_bonus")
                        RewardedAdPresenter.prepare(view, "coin_bonus", true, 4)
                        UnlockAdLimiter.recordAdShown("ad_coin_bonus")
                        Analytics.tracker.logSimpleEvent("RewardVideo_CoinBonus_show")
                    } else {
                        // When no ad is ready, prepare runs before show, and the activity's
                        // adWaitTimer and loading view are started; the show event is not logged
                        // on this path.
                        RewardedAdPresenter.prepare(view, "coin_bonus", true, 4)
                        RewardedAdPresenter.show(view, rewardListener, "coin_bonus")
                        view.adWaitTimer.start()
                        view.loadingAdView.visibility = View.VISIBLE
                    }
                } else {
                    val adCallback = CoinBonusAdCallback(view)
                    val adSources = CoinBonusActivity.adLocations
                    if (AdManager.isAdReady(view, adSources)) {
                        AdManager.showAd(view, "coin_bonus", adSources, adCallback)
                        Analytics.tracker.logSimpleEvent("RewardVideo_CoinBonus_show")
                    } else {
                        // On the AdManager path with no ad ready, loading starts and a
                        // CoinBonusAdTimer holding the same callback is stored in view.timer
                        // before it starts, so the activity keeps a reference to the running
                        // timer.
                        AdManager.loadAd(
                            view,
                            "coin_bonus",
                            adSources
                        )
                        val timer = CoinBonusAdTimer(view, adCallback)
                        view.timer = timer

                        timer.start()
                        view.loadingAdView.visibility = View.VISIBLE
                    }
                }

                // This click event is logged on every path, whether or not an ad was shown, with
                // the jigsaw piece count under "size".
                val params = BundleFactory.of("button", "double")
                params.putInt("size", CoinBonusActivity.jigsawPieces)
                Analytics.tracker.logEvent(
                    params,
                    "TaskFinishedActivity_CoinBonus_onClick"
                )
            }

            9 -> {
                val view = target as CropActivity
                view.gestureCropImageView.apply {
                    // Rotating by the negative of the current angle brings the image back to zero,
                    // e.g. currentAngle 90 gives postRotate(-90); the image is then fitted to the
                    // crop bounds again.
                    postRotate(-currentAngle)
                    setImageToWrapCropBounds(true)
                }
            }

            10 -> {
                val view = target as DialogStylePromotionActivity
                // handleClose runs before finish so its work is done while the activity is still
                // active.
                view.handleClose()
                view.finish()
            }

            11 -> {
                val view = target as DiamondRewardFinishActivity
                // The loading view is made visible before the ad request; DiamondRewardCallback
                // receives the result for this activity.
                view.loadingAdView.visibility = View.VISIBLE
                view.rewardAdManager.showAd(
                    view,
                    DiamondRewardCallback(view)
                )

                // The event name is built from the activity's prefix, e.g. prefix "Daily" gives
                // "Daily_RewardsWindow_onClick".
                Analytics.tracker.logEvent(
                    BundleFactory.of("btn", "double rewards"),
                    "${view.analyticsPrefix}_RewardsWindow_onClick"
                )
            }

            12 -> {
                val view = target as EventReportActivity
                // The current filtered list is emptied first and then rebuilt from the input text;
                // a null text is filtered as an empty string.
                EventReportActivity.filteredEvents.value.clear()
                view.filterEvents(view.etInput.text?.toString() ?: "")
            }

            13 -> {
                val view = target as EventStoreActivity
                // The purchase launches only when the view exists and reports not purchased; a
                // null props50000View makes the comparison null == false, which is false, so
                // nothing happens.
                if (view.props50000View?.isPurchased() == false) {
                    view.billingViewModel.launchPurchase(
                        view,
                        "6.99_50000cardprops",
                        "inapp",
                        PropsCountRefreshHandlerLarge(view)
                    )
                }
            }

            14 -> {
                val view = target as FeedbackActivity
                val adapter = view.adapter
                // toList copies the options before filtering, and SelectedOptionFilter decides
                // which options are kept.
                val checked = adapter.options.toList().filter(
                    SelectedOptionFilter(adapter)
                )
                // With no option kept, the click does nothing: no event, toast, reward or mail.
                if (checked.isNotEmpty()) {
                    checked.forEach {
                        // Each resource maps to a fixed English label, so the logged value is the
                        // same on every locale; an unknown resource logs an empty string. One
                        // event is logged per kept option, e.g. two options give two events.
                        val text = when (it.titleRes) {
                            R.string.feedback_crash_anr -> "App crash or screen freeze"
                            R.string.feedback_progress_cannot_save -> "Progress cannot be saved"
                            R.string.feedback_no_promotional_pics -> "Cannot find the promotional pictures"
                            R.string.feedback_subscription_price_too_high -> "Subscription price is too high"
                            R.string.feedback_pics_not_enough -> "Not enough pictures"
                            R.string.feedback_have_ad_after_subscribe -> "Still have ads after subscribing"
                            R.string.feedback_jigsaw_pieces_missing -> "Puzzle pieces missing"
                            R.string.feedback_ad_not_reward -> "No hints/coins after watching ads"
                            R.string.feedback_too_many_ads -> "Too many ads"
                            R.string.feedback_pics_not_attractive -> "Pictures are not attractive"
                            R.string.feedback_others -> "Others"
                            else -> ""
                        }
                        Analytics.tracker.logEvent(
                            BundleFactory.of("btn_text", text),
                            "Feedback_CheckboxSubmit_onClick"
                        )
                    }

                    ToastHelper.makeText(
                        view,
                        R.string.feedback_submit_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                    // showReward records whether a reward animation was started; it decides
                    // further down whether opening the mail is delayed.
                    var showReward = false
                    // The feedback reward is granted only once
                    if (!PrefsHelper.getBoolean(view, "pref_feedback_rewarded", false)) {
                        // The flag is written before any reward is chosen, so it is set even when
                        // nothing is granted: in the lite feedback setup, or when both the hint
                        // and coin amounts are zero. Later submissions then get no reward.
                        PrefsHelper.putBoolean(
                            view,
                            "pref_feedback_rewarded",
                            true
                        )
                        // The reward is skipped only when the lite build and lite feedback are
                        // both on; any other combination reaches the reward choice.
                        if (!AbTestConfig.isLiteBuild() || !AbTestConfig.isLiteFeedbackEnabled()) {
                            val notifyFlag = RewardHintManager.defaultUnlimitedFlag
                            // Hints take priority: coins are considered only when
                            // defaultUnlimitedFlag is zero or negative.
                            if (notifyFlag > 0) {
                                showReward = true
                                ViewModelProvider(
                                    view,
                                    HintRewardViewModelFactory(
                                        view.application
                                    )
                                ).get(
                                    HintRewardViewModel::class.java
                                ).addHints(notifyFlag)
                                // The view's alpha, translation and scale are reset before
                                // playing, so values left by an earlier run do not carry into this
                                // animation; CallbackDispatcher(view, 11) is passed to the
                                // animation.
                                view.rewardNotifyView.apply {
                                    visibility = View.VISIBLE
                                    alpha = 1F
                                    translationX = 0F
                                    translationY = 0F
                                    scaleX = 1F
                                    scaleY = 1F
                                    setNotifyCount(notifyFlag)
                                    playNotifyAnimation(
                                        CallbackDispatcher(view, 11)
                                    )
                                }
                            } else {
                                val coinReward = CoinRewardConfig.feedbackCoins
                                if (coinReward > 0) {
                                    showReward = true
                                    ViewModelProvider(
                                        view,
                                        DiamondViewModelFactory(
                                            view.application
                                        )
                                    ).get(
                                        DiamondViewModel::class.java
                                    ).addDiamonds(coinReward)
                                    view.tvTotalCoinRewardNotifyView.apply {
                                        visibility = View.VISIBLE
                                        scaleX = 1F
                                        scaleY = 1F
                                        translationX = 0F
                                        translationY = 0F
                                        text = view.getString(R.string.add_n, coinReward)
                                    }
                                    // The coin animation starts after 2000 ms and runs 500 ms,
                                    // ending at 2500 ms, the same delay used before opening the
                                    // mail.
                                    ValueAnimator.ofFloat(0F, 1F).let {
                                        it.addUpdateListener(AnimatorUpdateDispatcher(view, 1))
                                        it.duration = 500
                                        it.startDelay = 2000
                                        it.start()
                                    }
                                }
                            }
                        }
                    }

                    // A mail is composed only when at least one kept option has needsMail set;
                    // otherwise the toast and any reward are all that happen.
                    val canSendEmail = checked.any { it.needsMail }
                    if (canSendEmail) {
                        val contentBuilder = StringBuilder()
                        // The body opens with blank lines, followed by a "- " line with the
                        // localized title of each kept option.
                        contentBuilder.append("\n\n\n\n\n\n")
                        checked.forEach {
                            contentBuilder.append("- ").append(view.getString(it.titleRes)).append("\n")
                        }

                        // versionName stays empty when the package lookup throws
                        // NameNotFoundException.
                        var versionName: String? = ""
                        try {
                            versionName =
                                view.packageManager.getPackageInfo(view.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            // ignore
                        }
                        val deviceID: String = DeviceUtils.getUuid(view)
                        // Density times 160 gives the dpi, e.g. density 2.75 gives 440, written as
                        // an integer.
                        val dpi = view.resources.displayMetrics.density * 160
                        val disPlayMetrics: DisplayMetrics = DisplayMetrics()
                        // getMetrics fills the DisplayMetrics object in place; its pixel width and
                        // height go into the mail.
                        view.windowManager.defaultDisplay.getMetrics(disPlayMetrics)
                        val widthPixels: Int = disPlayMetrics.widthPixels
                        val heightPixels: Int = disPlayMetrics.heightPixels
                        // After two localized notes, a block between "============" lines lists
                        // brand and model, Android release with SDK level, app version, the device
                        // uuid, dpi and width * height in pixels.
                        contentBuilder.append("\n* ").append(view.getString(R.string.feedback_mail_provide_order_number)).append("\n\n\n\n")
                            .append("* ").append(view.getString(R.string.feedback_mail_dont_delete)).append("\n")
                            .append("============").append("\n").append(Build.BRAND).append(" ")
                            .append(Build.MODEL).append("\n").append("Android ")
                            .append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT)
                            .append(")").append("\n").append("App ").append(versionName)
                            .append("\n").append("uuId ").append(deviceID).append("\n").append("Dpi ")
                            .append(dpi.toInt()).append("\n").append("Width * height ")
                            .append(widthPixels).append(" * ").append(heightPixels).append("\n")
                            .append("============")

                        val content = contentBuilder.toString()
                        val appName = AppMetaData.getString(view.applicationContext, "apk_name")
                        // The lite feedback setup uses the "apk_name" metadata plus " Feedback" as
                        // subject; otherwise the current value of feedbackTitle is used.
                        val title = if (AbTestConfig.isLiteBuild() && AbTestConfig.isLiteFeedbackEnabled()) {
                            "$appName Feedback"
                        } else {
                            view.feedbackTitle.value
                        }

                        // Give the reward animation time to play before opening the mail
                        if (showReward) {
                            // Handler() binds to the looper of the thread handling the click; the
                            // 2500 ms delay matches the end of the coin animation started above.
                            Handler().postDelayed({
                                view.sendFeedbackEmail(FeedbackActivity.feedbackEmail, title, content)
                            }, 2500)
                        } else {
                            view.sendFeedbackEmail(FeedbackActivity.feedbackEmail, title, content)
                        }
                    }
                }
            }

            15 -> {
                val view = target as HalloweenPromotionStoreActivity
                // This store always subscribes with YEARLY_DISCOUNT, without the A/B checks used
                // by action 7.
                view.subscribe(SubscriptionPlan.YEARLY_DISCOUNT)
                Analytics.tracker.logEvent(
                    BundleFactory.of("button", "year"),
                    "store_subscribe_onClick"
                )
            }

            16 -> {
                val view = target as JourneyColorNextActivity
                view.finish()
            }

            17 -> {
                val view = target as ModuleDetailActivity
                view.finish()
            }

            18 -> {
                val view = target as ModuleEventColorNextActivity
                view.finish()
            }

            19 -> {
                val view = target as PaintingTaskActivity
                // When hints are blocked the click returns before any event is logged or
                // preference written.
                if (view.isHintBlocked()) return
                var eventSuffix = ""
                // The value is the card id and session tag joined by "_", e.g. "card12_s3"; a
                // missing extra appears as "null".
                Analytics.tracker.logEventWithValue(
                    "PaintingTaskActivity_Hint_onClick",
                    "${view.intent.getStringExtra("extra_id")}${"_"}${Analytics.sessionTag}"
                )
                // A tap while the hint guide is visible is logged as an extra event.
                if (view.hintGuideView?.visibility == View.VISIBLE) {
                    Analytics.tracker.logSimpleEvent(
                        "PaintingTaskActivity_HintGuide_onClick",
                    )
                }
                when {
                    // Below Android O the guide flag goes through LegacyPrefs; from O on it goes
                    // straight into the "misc_prefs" file. Both paths then mark shared preferences
                    // as changed for syncing.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                        LegacyPrefs.putBoolean(
                            "prefHintGuideShown",
                            true
                        )
                    }

                    else -> {
                        view.applicationContext.getSharedPreferences(
                            "misc_prefs",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putBoolean("prefHintGuideShown", true).apply()
                    }
                }
                DataSyncManager.markChanged(view, "type_shared_preference")
                view.hideHintGuide()
                view.hintGuideView?.visibility = View.GONE
                // With no hints left and hints not unlimited, this branch obtains hints; otherwise
                // one is used. A null hint count counts as 0.
                if (!view.isHintUnlimited && (view.purchaseViewModel.hintCount.value ?: 0) <= 0) {
                    if (!UnlockAdLimiter.shouldShowAd(view, "ad_hint", true)) {
                        // No ad is due: grant the hints directly
                        view.hintGrantedWithoutAd = true
                        // Hints granted this way leave eventSuffix empty, so only the first tap
                        // event is logged.
                        val hintCount = RewardHintManager.periodicalHintDays
                        view.purchaseViewModel.addHints(hintCount)
                        view.getRewardFlyAnimation(false).start(hintCount)
                    } else {
                        // Once the loading dialog has been shown before and a hint reward ad is
                        // loaded, the ad is shown directly. Otherwise the dialog is shown with a
                        // HintRewardListener, and on its first showing the preference is set and
                        // marked for syncing.
                        if (PrefsHelper.getBoolean(
                                view,
                                "prefRewardLoadingDialogWhenPaintingShown",
                                false
                            ) && view.isHintRewardAdLoaded()
                        ) {
                            PaintingTaskActivity.showInterstitialAd(
                                view,
                                RewardHintManager.periodicalHintDays
                            )
                        } else {
                            RewardLoadingDialog.newInstance("get_hint_when_painting")
                                .apply {
                                    listener =
                                        HintRewardListener(view)
                                }.show(view.supportFragmentManager, "hint")
                            if (!PrefsHelper.getBoolean(
                                    view,
                                    "prefRewardLoadingDialogWhenPaintingShown",
                                    false
                                )
                            ) {
                                PrefsHelper.putBoolean(
                                    view,
                                    "prefRewardLoadingDialogWhenPaintingShown",
                                    true
                                )
                                DataSyncManager.markChanged(view, "type_shared_preference")
                            }
                        }
                        // Both ad paths log the follow-up event with the "_HintVideo" suffix.
                        eventSuffix = "_HintVideo"
                    }
                } else {
                    // Without a painting task or an unexecuted section the click returns, with no
                    // hint used and no follow-up event.
                    val section =
                        view.paintingTask?.randomlySelectUnexecutedSection() ?: return
                    // Label positions are mapped from image pixels into taskView coordinates with
                    // the same factor coordX / width on both axes; width defaults to 2048 when no
                    // saved task is present. Example: label (1024, 512), width 2048 and coordX
                    // 1000 give (500, 250), then zoom to 8x centered there, not interruptible.
                    val width = (view.paintingTaskSaver?.task?.width ?: 2048).toFloat()
                    val coordX = view.taskView.coordSize.x.toFloat()
                    val posX = section.labelPos.x.toFloat() * coordX / width
                    val posY = section.labelPos.y.toFloat() * coordX / width
                    view.taskView
                        .animateScaleAndCenter(
                            8F,
                            PointF(
                                posX,
                                posY
                            )
                        )?.withInterruptible(false)
                        ?.withOnAnimationEventListener(HintAnimationListener(null))?.start()

                    // Using a hint costs one unless hints are currently free
                    val hintRewardViewModel = view.purchaseViewModel
                    // The count is lowered only when above zero, so it never goes negative; when
                    // hints are free nothing is deducted.
                    if (hintRewardViewModel.isHintFree.value != true) {
                        var hintCount = hintRewardViewModel.hintCount.value ?: 0
                        if (hintCount > 0) {
                            hintCount--
                            hintRewardViewModel.setHintCount(hintCount)
                        }
                    }
                    val string = view.intent.getStringExtra("extra_id")
                    val bundle = BundleFactory.of("cardName", string)
                    // hint_location joins card id, section id and label x and y with "-", e.g.
                    // "card12-5-300-410".
                    bundle.putString(
                        "hint_location",
                        "$string${'-'}${section.id}${'-'}${section.labelPos.x}${'-'}${section.labelPos.y}"
                    )
                    Analytics.tracker.logEvent(
                        bundle,
                        "PaintingTaskActivity_HintGuide_Location"
                    )
                    eventSuffix = "_HintUse"
                }
                // The follow-up event is logged only when one of the paths above set a suffix.
                if (eventSuffix.isNotEmpty()) {
                    Analytics.tracker.logEventWithValue(
                        "PaintingTaskActivity${eventSuffix}_onClick",
                        "${view.intent.getStringExtra("extra_id")}${"_"}${Analytics.sessionTag}"
                    )
                }
            }

            20 -> {
                val view = target as SearchActivity
                // The field is cleared and focused before the keyboard request, since
                // showSoftInput acts on the focused view; a result that is not an
                // InputMethodManager skips the keyboard.
                view.etSearchView.setText("", TextView.BufferType.NORMAL)
                view.etSearchView.requestFocus()
                view.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    if (it is InputMethodManager) {
                        it.showSoftInput(view.etSearchView, 0)
                    }
                }
            }

            21 -> {
                val view = target as PromptDialogFragment
                // The cancel tap is logged with the dialog's origin before dismissal, under the
                // name that eventName derives from dialogType.
                Analytics.tracker.logEvent(
                    Bundle().apply {
                        putString("from", view.from)
                        putString("btn_text", "cancel")
                    },
                    PromptDialogFragment.eventName(view.dialogType, true)
                )
                // dismissAllowingStateLoss dismisses even after the host state has been saved,
                // where a plain dismiss would throw.
                view.dismissAllowingStateLoss()
            }

            22 -> {
                val view = target as OverlayFragment
                view.overlayView?.visibility = View.GONE
            }

            23 -> {
                val view = target as DailyGuideDialog
                // The close event can be turned off by AbTestConfig, but the dialog is dismissed
                // either way.
                if (!AbTestConfig.isDailyGuideLogDisabled()) {
                    Analytics.tracker.logEvent(
                        BundleFactory.of("Button", "close"),
                        "Daily_GuideDialog_onClick"
                    )
                }
                view.dismissAllowingStateLoss()
            }

            24 -> {
                val view = target as DailyCalendarGuideDialog
                Analytics.tracker.logEvent(
                    BundleFactory.of("button", "Close"),
                    "Daily_Calendar_GuideDialog_onClick"
                )
                view.dismissAllowingStateLoss()
            }

            25 -> {
                val view = target as SwipeRefreshFragment
                view.swipeLayout.autoRefresh()
            }

            26 -> {
                val view = target as CheckInRewardDialog
                // The ad is requested only while the dialog is attached to an activity; the click
                // event below is logged in both cases.
                view.activity?.let {
                    view.loadingView.visibility = View.VISIBLE
                    view.rewardAnimator.showAd(
                        it,
                        CheckinRewardCallback(view, it)
                    )
                }
                val bundle: Bundle = Bundle()
                bundle.apply {
                    putString("type", view.getRewardType())
                    putString("button", "double")
                }
                Analytics.tracker.logEvent(bundle, "CheckinEvent_DailyReward_onClick")
            }

            27 -> {
                val view = target as MerchandiseDialogFragment
                // The purchase starts only when the unlimited-hints SKU is found in
                // MerchandiseStore; otherwise the click does nothing.
                val sku = SkuConfig.getUnlimitedHintsSku()
                val merchandise =
                    MerchandiseStore.find(sku)
                merchandise?.let { view.purchase(PurchaseRequest(sku, "inapp", it)) }
            }

            else -> {
                // Catch-all branch: every action value not matched above dismisses the gift dialog
                // and logs its close event.
                val view = target as GachaGiftDialog
                view.dismissAllowingStateLoss()
                Analytics.tracker.logEvent(
                    BundleFactory.of("button", "close"),
                    "GachaEvent_GetGiftDialog_onClick"
                )
            }
        }
    }
}
