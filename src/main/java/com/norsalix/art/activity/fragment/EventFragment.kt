/*
 * Shows the event page: two horizontal lists of past card and theme events, an optional
 * recommended section and a lock overlay that blocks taps. onCreateView reads a remote-config flag
 * into newEventUiEnabled and picks the layout from it. onViewCreated then uses the same flag to
 * wire views, adapters and EventViewModel observers. When the new UI is on, the recommended
 * section is either one featured card with a bobbing coupon button or a ViewPager2 carousel that a
 * Timer advances every three seconds between onStart and onStop. Every event tap goes through
 * openEventAfterAd, which may show a reward ad first, and then openEventDetail, which opens a
 * dialog or an activity for that event.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.AdHelpers
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.CardRecommendObserver
import com.ixvonix.lib.ClickDispatchListener
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.CouponViewModel
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventCardClickListener
import com.ixvonix.lib.EventDataCenter
import com.ixvonix.lib.EventDetailLoader
import com.ixvonix.lib.EventLockViewModel
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FloatButtonTouchListener
import kotlin.jvm.internal.Ref
import com.ixvonix.lib.HostClickListener
import com.ixvonix.lib.HostObserver
import com.ixvonix.lib.IndexedClickListener
import com.ixvonix.lib.IndexedObserver
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PreferenceStore
import com.ixvonix.lib.PuzzleRecommendObserver
import com.ixvonix.lib.RecommendClickCallback
import com.ixvonix.lib.RecommendEventAdapter
import com.ixvonix.lib.RecommendEventObserver
import com.ixvonix.lib.RecommendPageChangeCallback
import com.ixvonix.lib.RecommendPageTransformer
import com.ixvonix.lib.RewardAdHelper
import com.ixvonix.lib.SpacingItemDecoration
import com.ixvonix.lib.TargetedRunnable
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ScratchcardEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventFragment : BaseFragment() {

    var recommendAdapter: RecommendEventAdapter? = null
    var eventViewModel: EventViewModel? = null
    var couponViewModel: CouponViewModel? = null
    /**
     * Shared reward-ad helper: onResume and onPause flip its isResumed flag, and onDestroy
     * releases it.
     */
    var eventUnlockController: RewardAdHelper = AdHelpers.eventUnlockAd
    /**
     * Baseline for hasEventListChanged. While it is empty, any incoming list counts as changed.
     */
    val previousEvents = arrayListOf<EventItem>()
    /**
     * Lazy because it reads buyCouponFloatButtonIV, which is a lateinit assigned only in the
     * new-UI branch without the carousel. It must not be touched before that assignment. Once
     * started, it moves the button between its current translationY and 50px and back, taking 1500
     * ms each way and repeating forever.
     */
    val floatAnimatorLazy = lazy {
        ObjectAnimator.ofFloat(buyCouponFloatButtonIV, "translationY", buyCouponFloatButtonIV.translationY, 50f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }
    /**
     * Non-null only while a carousel auto-scroll is scheduled. startAutoScroll creates it only
     * when it is null, and onStop cancels it and sets it back to null.
     */
    var autoScrollTimer: Timer? = null
    /**
     * Next carousel page index. Each timer tick pre-increments it before calling setCurrentItem.
     */
    var currentPage = 0

    /**
     * Set in onStart and used in onStop to work out how long the page was visible.
     */
    var resumeTimeMillis = 0L

    override fun onDestroy() {
        super.onDestroy()
        // sourceFrom lives in the companion object, so it outlives this instance. Clearing it
        // makes the next instance log "tab" as its source unless something sets it again.
        sourceFrom = null
        eventUnlockController.release()
    }

    override fun onPause() {
        super.onPause()
        eventUnlockController.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Keeps the ad helper's resumed flag in step with this fragment's lifecycle, as onPause
        // does in reverse.
        eventUnlockController.isResumed = true

    }

    override fun onStart() {
        super.onStart()
        // Does nothing if there is no recommend adapter yet or it has no items, so the carousel
        // only ticks once it has content.
        startAutoScroll()
        resumeTimeMillis = System.currentTimeMillis()
        // The refresh runs only when onViewCreated has created the view model, which it skips if
        // the fragment had no activity.
        eventViewModel?.let { EventDataCenter.eventLoader.refresh() }
    }

    override fun onStop() {
        super.onStop()
        // Both cancel and purge are done and the field is nulled, so the next onStart's
        // startAutoScroll builds a fresh Timer; a cancelled Timer cannot schedule again.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null

        // Integer division truncates to whole seconds, so 95,400 ms becomes "95".
        val duration = (System.currentTimeMillis() - resumeTimeMillis) / 1000
        Analytics.logEvent(Bundle().apply {
            putString("total", duration.toString())
        }, "event_page_duration")
    }

    var floatOffset = 0f

    lateinit var scrollView: ScrollView

    lateinit var cardEventContainer: ConstraintLayout

    lateinit var rvCardEventList: RecyclerView

    lateinit var clCardFirst: ConstraintLayout

    lateinit var cardEventAdapter: CardEventAdapter

    lateinit var tvCardEventMore: AppCompatTextView

    var cardEventMoreIcon: AppCompatImageView? = null

    lateinit var clThemeEventContainer: ConstraintLayout

    lateinit var rvThemeEventList: RecyclerView

    lateinit var themeEventAdapter: ThemeEventAdapter

    var recommendPager: ViewPager2? = null

    var recommendTitle: AppCompatTextView? = null

    var recommendTag: AppCompatImageView? = null

    lateinit var recommendPreview: AppCompatImageView

    lateinit var clRecommendEventContainer: View

    lateinit var loadingView: LoadingView

    lateinit var eventLockView: View

    lateinit var buyCouponFloatButtonIV: AppCompatImageView

    val eventStateViewModel by viewModels<EventLockViewModel>()

    /**
     * Written in onCreateView before the view exists. onViewCreated and the theme adapter read it
     * afterwards, so this order must hold.
     */
    var newEventUiEnabled = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return

        // Each lateinit view below is assigned here. Methods like bindEventCard, openEventDetail
        // and startGoButtonAnimation dereference them, so they must not run before this point.
        scrollView = view.findViewById(R.id.scroll_view)

        cardEventContainer = view.findViewById(R.id.cl_card_event_container)
        rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        clCardFirst = view.findViewById(R.id.cl_card_event_first_container)
        cardEventMoreIcon = view.findViewById(R.id.iv_card_event_more)

        clThemeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        rvThemeEventList = view.findViewById(R.id.rv_theme_event_list)

        loadingView = view.findViewById(R.id.loading)

        eventLockView = view.findViewById(R.id.event_lock_view)

        tvCardEventMore = view.findViewById(R.id.tv_more)
        // Placed after clCardFirst and clThemeEventContainer are assigned, because the animation
        // looks up the go button inside both containers.
        startGoButtonAnimation()
        tvCardEventMore.setOnClickListener(ClickDispatchListener(this, 22))

        cardEventAdapter = CardEventAdapter(context).apply {
            onItemClickListener = object : CardEventAdapter.OnItemClickListener {
                override fun onItemClick(event: EventItem) {
                    val fromStr = "event"
                    // The "event" source is one of the values that lets openEventAfterAd show an
                    // ad before opening.
                    openEventAfterAd(event, fromStr)
                    // This extra history event is logged only under the new UI. The generic click
                    // event below is logged in both layouts.
                    if (newEventUiEnabled) {
                        Analytics.logEvent(Bundle().apply {
                            putString("eventName", event.id)
                        }, "EventPage_Historyevent_onClick")
                    }
                    Analytics.logEvent(Bundle().apply {
                        putString("eventKey", event.id)
                        putString("type", "card")
                        putString("from", "history")
                    }, "EventPage_Event_onClick")
                }
            }
        }
        rvCardEventList.adapter = cardEventAdapter
        // A one-span grid in horizontal orientation gives a single scrolling row of cards.
        rvCardEventList.layoutManager = GridLayoutManager(context, 1).apply {
            this.orientation = RecyclerView.HORIZONTAL
        }
        cardEventMoreIcon?.setOnClickListener(ClickDispatchListener(this, 22))

        // newEventUiEnabled is already set because onCreateView ran first.
        themeEventAdapter = ThemeEventAdapter(context, useNewVersion = newEventUiEnabled).apply {
            onItemClickListener = object : ThemeEventAdapter.OnItemClickListener {
                override fun onItemClick(event: EventItem) {
                    val fromStr = "event"
                    openEventAfterAd(event, fromStr)
                    if (newEventUiEnabled) {
                        Analytics.logEvent(Bundle().apply {
                            putString("eventName", event.id)
                        }, "EventPage_Historyevent_onClick")
                    }
                    Analytics.logEvent(Bundle().apply {
                        putString("eventKey", event.id)
                        putString("type", "puzzle")
                        putString("from", "history")
                    }, "EventPage_Event_onClick")
                }
            }
        }
        rvThemeEventList.adapter = themeEventAdapter
        rvThemeEventList.layoutManager = GridLayoutManager(context, 1).apply {
            this.orientation = RecyclerView.HORIZONTAL
        }

        Analytics.logEvent(Bundle().apply {
            // If no caller set the static source, the page is treated as opened from its tab.
            putString("from", sourceFrom ?: "tab")
        }, "TabEventPage_onCreate")
        if (newEventUiEnabled) {
            activity?.let { parentActivity ->
                eventViewModel = ViewModelProvider(this, EventViewModelFactory(parentActivity.application))[EventViewModel::class.java]
                view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener(ClickHandler(this, 2))
                view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener(IndexedClickListener(this, 2))
                // With the carousel flag off, the featured single card and floating coupon button
                // are set up. With it on, the ViewPager2 carousel is set up instead.
                if (!FeatureFlags.recommendCarouselEnabled) {
                    buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)
                    couponViewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
                    clRecommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)
                    recommendTitle = clRecommendEventContainer.findViewById(R.id.tv_title)
                    recommendTag = clRecommendEventContainer.findViewById(R.id.iv_tag)
                    recommendPreview = clRecommendEventContainer.findViewById(R.id.iv_preview)
                    if (eventViewModel != null) {
                        // First remote-config key not yet finished, else the first key, else the built-in one
                        val videoId = try {
                            val idList = FirebaseRemoteConfigManager.getInstance().getRecommendEventKeys()
                            if (idList.isNotEmpty()) {
                                (idList.firstOrNull { !EventViewModel.isEventFinished(it) } ?: "").ifEmpty { idList[0] }
                            } else {
                                "tNw9z9He_V"
                            }
                        } catch (e: Exception) {
                            // Any failure while reading the remote-config keys is reported, and
                            // the built-in key is used so the section still loads.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            "tNw9z9He_V"
                        }
                        EventDetailLoader(videoId).liveData?.observe(
                            viewLifecycleOwner,
                            RecommendEventObserver(this, parentActivity)
                        )
                    }

                    // These are mutable float holders handed to the touch listener, so it can keep
                    // values across separate touch events.
                    val downOffset = Ref.FloatRef()
                    val moveOffset = Ref.FloatRef()

                    // Safe to start here only because buyCouponFloatButtonIV was assigned a few
                    // lines earlier. The lazy animator reads that view when first created.
                    getFloatAnimator().start()
                    buyCouponFloatButtonIV.setOnTouchListener(FloatButtonTouchListener(this, downOffset, moveOffset))

                    buyCouponFloatButtonIV.setOnClickListener(HostClickListener(this, 21))

                    // Glide is only called when the activity is still valid for loading images.
                    if (ContextUtils.isValid(parentActivity)) {
                        Glide.with(parentActivity)
                            .asGif()
                            .load(R.drawable.ic_float_button)
                            .into(buyCouponFloatButtonIV)
                    }
                } else {
                    // The pager id is resolved by name at runtime. getIdentifier returns 0 when no
                    // such id exists, so the pager stays null and no carousel is built.
                    val recommendViewId = parentActivity.resources.getIdentifier("view_recommend", "id", parentActivity.packageName)
                    if (recommendViewId != 0) {
                        recommendPager = view.findViewById(recommendViewId)
                    }
                    if (FeatureFlags.recommendCarouselEnabled && recommendPager != null) {
                        recommendAdapter = RecommendEventAdapter(parentActivity, RecommendClickCallback(this))
                        recommendPager?.adapter = recommendAdapter

                        recommendPager?.clipToPadding = false
                        // Width of the neighbouring page left visible, 80dp plus 20dp converted to
                        // pixels. At density 3 that is 240 + 60 = 300 px.
                        val rcNextItemVisibleWidth = DisplayUtils.dpToPx(80f) + DisplayUtils.dpToPx(20f)
                        // Gap between pages, 20dp rounded to whole pixels: 60 px at density 3.
                        val itemPadding = DisplayUtils.dpToPx(20f).roundToInt()

                        val rcAnimation = RecommendPageTransformer(rcNextItemVisibleWidth)

                        // Three pages on each side stay laid out, so the page transformer can draw
                        // the neighbours that clipToPadding = false leaves on screen.
                        recommendPager?.offscreenPageLimit = 3
                        recommendPager?.setPageTransformer(rcAnimation)
                        val itemDecoration = SpacingItemDecoration(itemPadding)
                        recommendPager?.addItemDecoration(itemDecoration)

                        // One list shared by the card and puzzle observers, so both event kinds
                        // feed the same carousel.
                        val recommendEvents = arrayListOf<EventItem>()
                        eventViewModel?.getCardEventList()
                            ?.observe(viewLifecycleOwner, CardRecommendObserver(recommendEvents, this))
                        eventViewModel?.puzzleEvents
                            ?.observe(viewLifecycleOwner, PuzzleRecommendObserver(recommendEvents, this))
                        recommendPager?.registerOnPageChangeCallback(RecommendPageChangeCallback(this))
                    }
                }
                eventViewModel?.getEventList()?.observe(viewLifecycleOwner, IndexedObserver(this, 7))
            }
        } else {
            activity?.let { parentActivity ->
                eventViewModel = ViewModelProvider(this, EventViewModelFactory(parentActivity.application))[EventViewModel::class.java]
                eventViewModel?.getEventList()?.observe(viewLifecycleOwner, HostObserver(this, 6))
            }
        }

        // The lock overlay consumes every touch, so nothing beneath it can be tapped while it is
        // visible.
        eventLockView.setOnTouchListener { _, _ -> true }

        // Both open paths also check this view's visibility, so a locked page opens no events even
        // if a call bypasses the overlay.
        eventLockView.visibility = if (eventStateViewModel.isLocked(context)) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The fallback is read from the manager's defaults map and cast to Boolean. That entry has
        // to exist and be a Boolean, or the cast throws.
        newEventUiEnabled = manager.getBoolean(
            "new_event_ui_enable",
            manager.defaults["new_event_ui_enable"] as Boolean
        )
        return inflater.inflate(
                if(newEventUiEnabled) R.layout.fragment_new_event else R.layout.fragment_event
                , container, false)
    }

    override fun scrollToTop() {
        // scrollToTop may be called before onViewCreated has assigned scrollView. The
        // isInitialized check avoids an UninitializedPropertyAccessException.
        if (!::scrollView.isInitialized) return
        scrollView.fullScroll(View.FOCUS_UP)
    }

    fun trackRecommendEvents(events: List<EventItem>, isCardTag: Boolean) {
        // Only events whose id is in the adapter's impressionIds are logged. Nothing is logged
        // while there is no adapter.
        recommendAdapter?.run {
            val filteredEvents = events.filter { event ->
                this.impressionIds.contains(event.id)
            }
            val type = if (isCardTag) {
                "card"
            } else {
                "puzzle"
            }
            filteredEvents.forEach {
                Analytics.logEvent(Bundle().apply {
                    putString("eventKey", it.id)
                    putString("from", "recommend")
                    putString("type", type)
                }, "EventPage_Event_onCreate")
            }
        }

        // The post happens only when the adapter holds more than two items; a missing adapter
        // counts as 0.
        val count = recommendAdapter?.items?.size ?: 0
        if (count > 2) {
            recommendPager?.post(TargetedRunnable(this, 9))
        }
    }

    fun applyEventArguments() {
        val context = activity ?: return
        arguments?.let { argm ->
            var fromPageName = argm.getString("key_from") ?: sourceFrom ?: "event"
            var targetValue = argm.getString("key_move_to_subpage_key")
            argm.getString("targetValue")?.also {
                targetValue = it
                fromPageName = "push"
            }
            // The scratchcard event is known locally, so it opens right away without waiting for
            // any list to load.
            if (targetValue == ScratchcardInfo.eventItem.id) {
                val eventItem = ScratchcardInfo.eventItem
                openEventAfterAd(eventItem, fromPageName)
            } else if (targetValue != null) {
                // A non-zero widget_id switches the source to "widget" and logs an extra widget
                // click.
                val widgetId = argm.getInt("widget_id", 0)
                // Observed with the fragment as owner and matched by id, so the target opens once,
                // from whichever list first loads containing it.
                var opened = false
                // The owner is the fragment, not the view lifecycle, so this observer outlives
                // view recreation. Once a match sets opened, later emissions from either list are
                // ignored.
                eventViewModel?.getCardEventList()?.observe(this) { result ->
                    if (result.status == LoadStatus.SUCCESS && !opened) {
                        result.data?.eventItemList
                            ?.firstOrNull { it.id == targetValue }
                            ?.let {
                                opened = true
                                if (widgetId != 0) {
                                    Analytics.logSimpleEvent("widget_homepage_Event_onClick")
                                    openEventAfterAd(it, "widget")
                                } else {
                                    // Sources such as "push" or "widget" are not in
                                    // openEventAfterAd's ad list, so these opens skip the ad.
                                    openEventAfterAd(it, fromPageName)
                                }
                            }
                    }
                }
                eventViewModel?.puzzleEvents?.observe(this) { result ->
                    if (result.status == LoadStatus.SUCCESS && !opened) {
                        result.data?.eventItemList
                            ?.firstOrNull { it.id == targetValue }
                            ?.let {
                                opened = true
                                if (widgetId != 0) {
                                    Analytics.logSimpleEvent("widget_homepage_Event_onClick")
                                    openEventAfterAd(it, "widget")
                                } else {
                                    openEventAfterAd(it, fromPageName)
                                }
                            }
                    }
                }
            }
            // Removing the target keys means a later call with the same arguments finds no target
            // and opens nothing again.
            argm.remove("key_move_to_subpage_key")
            argm.remove("targetValue")
        }
    }

    fun getFloatAnimator(): ObjectAnimator {
        // The first call builds the animator from buyCouponFloatButtonIV, so it needs that view
        // assigned first.
        return floatAnimatorLazy.value
    }

    fun hasEventListChanged(newList: List<EventItem>): Boolean {
        // An empty baseline always reports a change, so the first list is always treated as new.
        if (previousEvents.isEmpty()) return true
        val newEvents = newList.map { it.id }
        val oldEvents = previousEvents.map { it.id }
        // Only ids are compared, in order. Old [a, b] against new [b, a] reports a change, while
        // the same ids with edited fields do not. previousEvents itself is not updated here.
        return newEvents != oldEvents
    }

    fun openEventDetail(event: EventItem, fromPageName: String) {
        val context = activity ?: return
        // The lock is checked again here because openEventAfterAd's ad callbacks call this later,
        // and the page may have become locked meanwhile.
        if (eventLockView.visibility == View.VISIBLE) {
            return
        }

        // Specific events get their own dialogs first. Any other event opens an activity chosen by
        // its type string, and a type matching none of the four opens nothing.
        when (event.event) {
            Event.PRINCESS_EVENT -> {
                val princessDialog = PrincessEventDialog.newInstance(event, fromPageName)
                princessDialog.onCloseListener = PrincessDismissListener()
                princessDialog.show(childFragmentManager, "princess_event")
            }
            Event.FURIOUS_RACING_EVENT -> {
                val furiousRacingEvent = FuriousRacingEventDialog.newInstance(event, fromPageName)
                furiousRacingEvent.onCloseListener = FuriousDismissListener()
                furiousRacingEvent.show(childFragmentManager, "furious_racing_event")
            }
            Event.SWIM_EVENT -> {
                // The swim page reads its dates (epoch seconds) from these keys.
                val format = SimpleDateFormat("yyyy/M/d", Locale.US)
                // parse uses the device's default time zone, so the stored value is local midnight
                // of that day. Dividing milliseconds by 1000 gives seconds.
                PreferenceStore.putLong("prefSwimEventStartAt", format.parse(event.startDate)!!.time / 1000)
                PreferenceStore.putLong("prefSwimEventEndAt", format.parse(event.endDate)!!.time / 1000)
                val swimEvent = SwimEventDialog()
                // This dialog cannot be dismissed by back press or an outside tap.
                swimEvent.isCancelable = false
                swimEvent.arguments = Bundle().apply {
                    putString("from", fromPageName)
                }
                swimEvent.onCloseListener = SwimDismissListener()
                swimEvent.show(childFragmentManager, "swim_event")
            }
            Event.CONSTELLATIONS_2023 -> {
                val constellationDialog = ConstellationsEventDialog.newInstance(event, fromPageName)
                constellationDialog.onCloseListener = ConstellationDismissListener()
                constellationDialog.show(childFragmentManager, "constellations")
            }
            Event.XMAS_JOURNEY_2022 -> {
                val journeyDialog = XmasJourneyDialog()
                journeyDialog.isCancelable = false
                journeyDialog.arguments = Bundle().apply {
                    putString("from", "event")
                }
                journeyDialog.onCloseListener = JourneyDismissListener()
                journeyDialog.show(childFragmentManager, "journey")
            }
            Event.EASTER_2024 -> {
                val easterDialog = EasterEventDialog()
                // This dialog reads its source under "extra_from", not "from" as the others do.
                easterDialog.arguments = Bundle().apply { putString("extra_from", fromPageName) }
                easterDialog.show(childFragmentManager, "easter_event")
            }
            else -> {
                when (event.type) {
                    EventType.CARD.type -> startActivityWithBrandSafety(
                        this, CardEventActivity.IntentBuilder.newIntent(context, event, "event")
                    )
                    EventType.PUZZLE.type -> startActivityWithBrandSafety(
                        this, PuzzleEventActivity.newIntent(context, event)
                    )
                    EventType.BADGE.type -> startActivityWithBrandSafety(
                        this, BadgeEventActivity.newIntent(context, event, "event")
                    )
                    // The scratchcard activity gets no event in its intent.
                    EventType.SCRATCHCARD.type -> startActivityWithBrandSafety(
                        this, Intent(context, ScratchcardEventActivity::class.java)
                    )
                }
            }
        }
    }

    fun openEventAfterAd(event: EventItem, fromPageName: String) {
        val context = activity ?: return

        if (eventLockView.visibility == View.VISIBLE) {
            return
        }

        // Only these entry points may show an ad before the event opens
        val open = when (fromPageName) {
            "banner", "gif", "event", "guide" -> true
            else -> false
        }
        // An ad is shown only when ads are globally on, the source qualifies and the helper
        // reports one can be shown. Otherwise the event opens at once.
        if (AdSwitch.enabled && open && eventUnlockController.canShow(true)) {
            (context as? PaintingTaskListActivity)?.let { it: PaintingTaskListActivity ->
                val loading = it.loadingView
                loading.visibility = View.VISIBLE
            }
            // Every ad outcome path shown ends by hiding the host's loading view and calling
            // openEventDetail, so the event still opens after an ad.
            eventUnlockController.showRewardAd(context, object : AdCallbacks.Listener() {
                override fun onAdClosed(tag: String?) {
                    (context as? PaintingTaskListActivity)?.let {
                        it.hideLoading()
                    }
                    openEventDetail(event, fromPageName)
                }

                // A failed reward ad is logged, then a fallback ad is tried. Skipping or closing
                // the fallback still opens the event.
                override fun onAdFailed(result: Any?) {
                    Analytics.logAdFailed("event")
                    eventUnlockController.showFallbackAd(context, object : AdCallbacks.Listener() {
                        override fun onAdSkipped() {
                            (context as? PaintingTaskListActivity)?.let {
                                it.hideLoading()
                            }
                            openEventDetail(event, fromPageName)
                        }

                        override fun onAdClosed(tag: String?) {
                            (context as? PaintingTaskListActivity)?.let {
                                it.hideLoading()
                            }
                            openEventDetail(event, fromPageName)
                        }
                    })
                }
            })
        } else {
            openEventDetail(event, fromPageName)
        }
    }

    fun startGoButtonAnimation() {
        if (!FeatureFlags.goButtonAnimationEnabled) {
            return
        }
        val owner = viewLifecycleOwner
        val shakeAnimation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            // Three repeats in REVERSE mode give four 300 ms passes (grow, shrink, grow, shrink),
            // about 1.2 s, ending back at normal size.
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    // Runs in the view lifecycle's scope captured at the start, so the delayed
                    // restart loop stops once that view lifecycle is destroyed.
                    owner.lifecycleScope.launch {
                        // 800 ms pause before the next burst of shakes.
                        delay(300 + 500)
                        startGoButtonAnimation()
                    }
                }
                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
        // Both lookups may return null when a layout has no go button, and the safe calls then
        // skip that view.
        val cardView = clCardFirst.findViewById<View>(R.id.tv_go_button)
        cardView?.startAnimation(shakeAnimation)
        val themeView = clThemeEventContainer.findViewById<View>(R.id.tv_go_button)
        themeView?.startAnimation(shakeAnimation)
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun dismissLoading() {
        loadingView.visibility = View.GONE
    }

    fun startAutoScroll() {
        // Nothing is scheduled without a recommend adapter, an empty adapter, or a timer already
        // running.
        val adapter = recommendAdapter ?: return
        if (adapter.items.size == 0) return
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so the page change is
                        // sent to the main thread through lifecycleScope.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val page = ++currentPage
                            recommendPager?.setCurrentItem(page, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    fun bindEventCard(event: EventItem, isCardTag: Boolean) {
        // isCardTag picks the card container; otherwise the theme container is filled.
        val cardView = if (isCardTag) clCardFirst else clThemeEventContainer
        if (!FeatureFlags.recommendCarouselEnabled) {
            cardView.findViewById<AppCompatTextView>(R.id.tv_title).text = event.name ?: ""
        }
        val ivPreview = cardView.findViewById<AppCompatImageView>(R.id.iv_preview)
        val duration = cardView.findViewById<AppCompatTextView>(R.id.tv_duration)
        val tag = cardView.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val inProgressContainer = cardView.findViewById<View>(R.id.cl_state_in_progress)

        cardView.setOnClickListener(EventCardClickListener(this, event, isCardTag))
        val eventDuration = if (isCardTag) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val startDate = event.startDate
            // Every "year/" match for the current year is removed, so end dates in this year show
            // without their year. For year Y, "Y/3/15" becomes "3/15", while the start date keeps
            // its year.
            val endDate = event.endDate.replace("$year/", "", false)
            getString(R.string.string_dash_string, startDate, endDate)
        } else {
            event.startDate
        }
        duration.text = eventDuration

        // The banner is loaded only when the preview's context is still valid. The URL is built by
        // RequestManager from the event's banner field.
        if (ContextUtils.isValid(ivPreview.context)) {
            Glide.with(ivPreview.context)
                .load(RequestManager.fileUrl(ivPreview.context, event.banner))
                .into(ivPreview)
        }

        // Label and in-progress backgrounds differ by kind, so card and theme entries look
        // different.
        if (isCardTag) {
            tag.setImageResource(R.drawable.bg_card_label)
            inProgressContainer.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            tag.setImageResource(R.drawable.bg_theme_label)
            inProgressContainer.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    private class SwimDismissListener : EventDetailDialog.OnCloseListener {
        override fun onClose() {
        }
    }

    private class PrincessDismissListener : EventDetailDialog.OnCloseListener {
        override fun onClose() {
        }
    }

    private class FuriousDismissListener : EventDetailDialog.OnCloseListener {
        override fun onClose() {
        }
    }

    private class ConstellationDismissListener : EventDetailDialog.OnCloseListener {
        override fun onClose() {
        }
    }

    private class JourneyDismissListener : EventDetailDialog.OnCloseListener {
        override fun onClose() {
        }
    }

    companion object {
        /**
         * Static and shared by all instances. The tab logging and applyEventArguments read it as a
         * fallback source, and onDestroy clears it.
         */
        var sourceFrom: String? = null
        var savedTarget: String? = null

        @JvmField
        val TAG: String = EventFragment::class.java.simpleName

        @JvmStatic
        fun startActivityWithBrandSafety(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored and starts nothing.
            if (intent == null) {
                return
            }
            // The intent is passed to the brand-safety check before the activity starts.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
