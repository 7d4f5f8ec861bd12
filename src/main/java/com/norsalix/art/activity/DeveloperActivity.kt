/*
 * Implements a hidden debug screen that opens only when the installed version code is at least a
 * remotely configured threshold; otherwise the activity finishes at once. On the open path,
 * onCreate binds every view, shows a password overlay over the rest, and wires each button or
 * switch to one debug action: sending analytics events built from hard-coded values, opening
 * event, reward and status dialogs, granting items, sending test push messages, or flipping debug
 * flags. Most switches get their listener before their starting state is loaded, so loading can
 * write the value back to its store. The companion fields hold process-wide state, and isVisible
 * follows the activity through onCreate, onStart, onStop and onDestroy.
 */
package com.norsalix.art.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.os.postDelayed
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.ApplicationViewModel
import com.ixvonix.lib.ApplicationViewModelFactory
import com.ixvonix.lib.DebugConfig
import com.ixvonix.lib.PreferenceUtils
import com.paint.by.numbers.coloring.book.BuildConfig
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Random

/**
 * All setup happens in onCreate; the other overrides only keep isVisible current and forward
 * touches.
 */
class DeveloperActivity : BaseActivity() {

    /**
     * Fields here belong to the process, not to one activity instance, so they outlive the screen
     * being closed and reopened; this is why onCreate loads each related switch from them.
     */
    companion object {
        @JvmStatic
        fun sendTestPushMessage(style: Int) {
            // The title is "style" followed by the number and a fixed suffix; for example, style 4
            // gives a title that starts with "style4", so notifications from different style
            // buttons can be told apart.
            val description = "style$style February Blessings Thread\u2728\uD83E\uDD8B\uD83D\uDC95\u2728"
            PushMsgManager.onAction(
                "action_reg_msg",
                bundleOf(
                    "msg" to "{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"https://cdn.media.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img3\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img4\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img5\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img6\":\"https://cdn.media.example/push/online/20230113/PddpPXWsAC-1673607586.png\",\"img7\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"remindRing\":0,\"remindShock\":0,\"style\":$style,\"subTitle\":\"Click to meet Your Guardian Angel \uD83D\uDC98\nClick to meet Your Guardian Angel \uD83D\uDC98\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103,\"targetValue\":\"Lf_htWWCt6\"},\"title\":\"$description\"}},\"endTime\":\"2030-01-01 00:00:00\",\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":${Random().nextInt()},\"startTime\":\"2020-01-01 00:00:00\",\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}".let {
                    // When DebugConfig.isFixedPushEnabled() is true, the string built above is
                    // dropped and a fixed payload is sent instead; that payload has no "style"
                    // field and a constant pubId, so neither the style argument nor the random id
                    // has any effect in that mode.
                    if (DebugConfig.isFixedPushEnabled()) "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.media.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.media.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
                    else it
                    }
                )
            )
        }

        @JvmField
        var testEventEnabled = false
        /**
         * Written here only by switchFastFinish's listener, and loaded back into that switch on
         * each onCreate.
         */
        @JvmField
        var fastFinishEnabled = false
        /**
         * Set to true in onCreate and onStart and to false in onStop and onDestroy. onCreate also
         * sets it when the version gate fails and the activity is finishing.
         */
        @JvmField
        var isVisible = false
        /**
         * Set to true at the end of every onCreate, on both the open and the finish path, and
         * never set back to false in this class.
         */
        @JvmField
        var isInitialized = false
    }

    /**
     * Each lateinit view field is assigned only on the open path of onCreate. Reading one after
     * the version gate has failed would throw UninitializedPropertyAccessException.
     */
    lateinit var clPassword: ConstraintLayout
    lateinit var etPassword: AppCompatEditText
    lateinit var switchTestEvent: SwitchCompat
    lateinit var switchFastFinish: SwitchCompat
    lateinit var tvEnterPassword: AppCompatTextView
    lateinit var tvTestTheme: AppCompatTextView
    lateinit var etThemeId: AppCompatEditText
    lateinit var tvTestCardEvent: AppCompatTextView
    lateinit var switchCardEvent: SwitchCompat
    lateinit var tvTestCardEventAdd: AppCompatTextView
    lateinit var tvTestCardEventAd: AppCompatTextView
    lateinit var tvTestCardEventGuide: AppCompatTextView
    lateinit var tvTestCardEventDone: AppCompatTextView
    lateinit var etCardEventKey: AppCompatEditText
    lateinit var tvTestPuzzleEvent: AppCompatTextView
    lateinit var switchPuzzleEvent: SwitchCompat
    lateinit var etPuzzleEventKey: AppCompatEditText
    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView
    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView
    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView
    lateinit var tvTestPuzzleEventDone: AppCompatTextView
    lateinit var tvTestBadgeEvent: AppCompatTextView
    lateinit var etBadgeEventKey: AppCompatEditText
    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView
    lateinit var tvTestBadgePosterEventAd: AppCompatTextView
    lateinit var tvTestBadgeShareEventAd: AppCompatTextView
    lateinit var tvTestScratchcardEvent: AppCompatTextView
    lateinit var spinnerTestChannel: Spinner
    lateinit var etListKey: AppCompatEditText
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowAdmobAdInspector: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvShowPushTaskList: AppCompatTextView
    lateinit var tvTestPushOnline: AppCompatTextView
    lateinit var tvTestPushStyle1: AppCompatTextView
    lateinit var tvTestPushStyle2: AppCompatTextView
    lateinit var tvTestPushStyle3: AppCompatTextView
    lateinit var tvTestPushStyle4: AppCompatTextView
    lateinit var tvTestPushStyle5: AppCompatTextView
    lateinit var tvTestPushStyle7: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetAdTicket: AppCompatTextView
    lateinit var tvTestGetCardEventCoupon: AppCompatTextView
    lateinit var tvTestGetCoin: AppCompatTextView
    lateinit var switchLowDevice: SwitchCompat
    lateinit var switchCheckServerData: SwitchCompat
    lateinit var switchTestList: SwitchCompat
    lateinit var switchPaintGroup: SwitchCompat
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var switchReportEvent: SwitchCompat
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvEnableAutoAccomplish: AppCompatTextView
    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    lateinit var tvShowLogOutDialog: AppCompatTextView
    lateinit var tvShowExitDetailDialog: AppCompatTextView
    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView

    /**
     * This view is both a button that changes PrefManager.easterEggCount and the label showing
     * that count; the label is refreshed by the draw-card observer at the end of onCreate.
     */
    lateinit var addEasterEggCount: AppCompatTextView

    var pushMsgItem = PushMsgItem()

    /**
     * The work is done in one pass: the version gate first, then view binding, then listeners and
     * the loading of starting states. Listeners reference fields bound above them, and some fire
     * while states load, so binding must finish before any switch or text field is given a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument to getLong is the default kept in manager.defaultValues. For
        // example, a configured value of 120 against version code 118 fails the gate, while 118
        // against 120 passes it.
        val manager = FirebaseRemoteConfigManager.getInstance(this)
        // Only builds at or above the remotely configured admin version may open this screen
        if (manager.getLong("admin_version_code", manager.defaultValues["admin_version_code"] as Long) <= AppUtils.getVersionCode(this)) {
            // The layout must be inflated before any findViewById below, or every lookup would
            // fail.
            setContentView(R.layout.activity_developer)

            clPassword = findViewById(R.id.cl_password)
            // The overlay is made visible on every open and hidden only by a good password in
            // tvEnterPassword's listener; nothing records that it was passed, so a new instance
            // asks again.
            clPassword.visibility = View.VISIBLE
            etPassword = findViewById(R.id.et_password)
            switchTestEvent = findViewById(R.id.switch_test_event)
            switchFastFinish = findViewById(R.id.switch_fast_finish)
            tvEnterPassword = findViewById(R.id.tv_enter_password)
            tvTestTheme = findViewById(R.id.tv_test_theme)
            etThemeId = findViewById(R.id.et_theme_id)
            tvTestCardEvent = findViewById(R.id.tv_test_card_event)
            switchCardEvent = findViewById(R.id.switch_card_event)
            tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
            tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
            tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
            tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
            etCardEventKey = findViewById(R.id.et_card_event_key)
            tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
            switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
            etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
            tvTestPuzzleGuideEventAd = findViewById(R.id.tv_test_puzzle_event_guide)
            tvTestPuzzleUnlockEventAd = findViewById(R.id.tv_test_puzzle_event_unlock)
            tvTestPuzzleRewardEventAd = findViewById(R.id.tv_test_puzzle_event_reward)
            tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)
            tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
            etBadgeEventKey = findViewById(R.id.et_badge_event_key)
            tvTestBadgeGuideEventAd = findViewById(R.id.tv_test_badge_event_guide)
            tvTestBadgePosterEventAd = findViewById(R.id.tv_test_badge_event_poster)
            tvTestBadgeShareEventAd = findViewById(R.id.tv_test_badge_event_share)
            tvTestScratchcardEvent = findViewById(R.id.tv_test_scratchcard_event)
            spinnerTestChannel = findViewById(R.id.spinner_test_channel)
            etListKey = findViewById(R.id.et_list_key)
            tvShowAdId = findViewById(R.id.tv_show_ad_id)
            tvShowAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)
            tvShowFirebase = findViewById(R.id.tv_show_firebase)
            tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)
            tvTestPushOnline = findViewById(R.id.tv_test_push_online)
            tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
            tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
            tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
            tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
            tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
            tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
            tvTestLocalPush = findViewById(R.id.tv_test_local_push)
            tvTestGetHint = findViewById(R.id.tv_test_get_hint)
            tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)
            tvTestGetCardEventCoupon = findViewById(R.id.tv_test_get_card_event_coupon)
            tvTestGetCoin = findViewById(R.id.tv_test_get_coin)
            switchLowDevice = findViewById(R.id.switch_low_device)
            switchCheckServerData = findViewById(R.id.switch_check_server_data)
            switchTestList = findViewById(R.id.switch_test_list)
            switchPaintGroup = findViewById(R.id.switch_paint_group)
            tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
            switchReportEvent = findViewById(R.id.switch_report_event)
            tvShowVuid = findViewById(R.id.tv_show_vuid)
            tvEnableAutoAccomplish = findViewById(R.id.tv_enable_auto_accomplish)
            tvShowUnlockRewardLoadingDialog = findViewById(R.id.tv_show_unlock_reward_loading_dialog)
            tvShowHintRewardLoadingDialog = findViewById(R.id.tv_show_hint_reward_loading_dialog)
            tvShowNetworkErrorDialog = findViewById(R.id.tv_show_network_error_dialog)
            tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
            tvShowLogInOnDifferenceDeviceDialog = findViewById(R.id.tv_show_log_in_on_different_device_dialog)
            tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
            addEasterEggCount = findViewById(R.id.tv_test_get_easter_egg)
            // Sends three events built from hard-coded values: evt_show_reward_props with the
            // first map, then evt_show_dialog and evt_dialog_active, in that order, both with a
            // second map.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener {
                // scene_pack_ver is 1 when LoremIpsumConstants.enableLoremIpsum is true and 0
                // otherwise. It is read at click time, so a change to that flag shows up on the
                // next click. The other handlers below build the field the same way.
                EventProxy.sendEvent(
                    PuzzleEvent.evt_show_reward_props, mutableMapOf<String, Any>(
                        "id" to "3157116_0168_20241203_64",
                        "puzzle_id" to "3157116_0168",
                        "diff_reward" to 1.0.toDouble(),
                        "diff_reward_to_color" to 1.0.toDouble(),
                        "date" to "20241203",
                        "index" to 64.toDouble(),
                        "has_guide" to true,
                        "is_watch_ad" to true,
                        "type" to "activity",
                        "from" to "reward_good_morning",
                        "first_watch_ad" to true,
                        "scene_pack_ver" to if (LoremIpsumConstants.enableLoremIpsum) {
                            1
                        } else 0
                    )
                )


                // This map is read-only and shared by both sends below, so the two events carry
                // the same parameters. Compared with the first map it adds reward and ad fields,
                // and its "type" is "reward" instead of "activity".
                val map = mapOf(
                    "id" to "3157116_0168_20241203_64",
                    "puzzle_id" to "3157116_0168",
                    "diff_reward" to 1.0.toDouble(),
                    "diff_reward_to_color" to 1.0.toDouble(),
                    "date" to "20241203",
                    "index" to 64.toDouble(),
                    "has_guide" to true,
                    "is_watch_ad" to true,
                    "type" to "reward",
                    "from" to "reward_good_morning",
                    "first_watch_ad" to true,
                    "have_reward" to true,
                    "ad_mode" to 1,
                    "reward_id" to "2024-12-03",
                    "redeem_id" to "20241203",
                    "fav_type" to "2",
                    "ad_limit_count" to 1,
                    "have_fav" to false,
                    "with_color" to true,
                    "has_reward" to true,
                    "prop_time" to 0,
                    "need_level" to "1",
                    "reward" to 5,
                    "scene_pack_ver" to if (LoremIpsumConstants.enableLoremIpsum) {
                        1
                    } else 0
                )


                EventProxy.sendEvent(
                    ActivityEvent.evt_show_dialog,
                    map
                )
                EventProxy.sendEvent(
                    ActivityEvent.evt_dialog_active,
                    map
                )
            }

            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener {
                // Sends evt_show_news_dialog with fixed values; only scene_pack_ver can differ
                // between clicks.
                EventProxy.sendEvent(
                    "evt_show_news_dialog",
                    mutableMapOf<String, Any>(
                        "id" to "40E11DC5-BB6D-4E96-87AE-8AF42DC00D80",
                        "reward_id" to 1617962,
                        "has_guide" to true,
                        "is_watch_ad" to true,
                        "type" to "guide",
                        "from" to "show_guide",
                        "first_watch_ad" to true,
                        "scene_pack_ver" to if (LoremIpsumConstants.enableLoremIpsum) {
                            1
                        } else 0
                    )
                )
            }

            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener {
                // Sends evt_show_activity with fixed values; as above, only scene_pack_ver depends
                // on state at click time.
                EventProxy.sendEvent(
                    "evt_show_activity",
                    mutableMapOf<String, Any>(
                        "id" to "60705EAD-C129-406F-B61B-6B6A6C5CE5DB",
                        "event_id" to 1617178,
                        "diff_reward" to 1.0.toDouble(),
                        "diff_reward_to_color" to 1.0.toDouble(),
                        "date" to "20241203",
                        "index" to 94.toDouble(),
                        "has_guide" to true,
                        "is_watch_ad" to true,
                        "type" to "activity",
                        "from" to "activity_subpack",
                        "first_watch_ad" to true,
                        "scene_pack_ver" to if (LoremIpsumConstants.enableLoremIpsum) {
                            1
                        } else 0
                    )
                )
            }

            findViewById<AppCompatTextView>(R.id.tv_daily_guide).setOnClickListener {
                // This event carries scene_pack_ver as its only parameter.
                EventProxy.sendEvent(
                    "evt_show_daily_guide",
                    mutableMapOf<String, Any>(
                        "scene_pack_ver" to if (LoremIpsumConstants.enableLoremIpsum) {
                            1
                        } else 0
                    )
                )
            }

            // Counts down one step per click while the count is positive, and otherwise sets it to
            // 1. Worked through: 3 becomes 2 with the message "3 -> 2"; 0 becomes 1 with "0 -> 1".
            // A negative count also becomes 1, yet its message still starts with "0".
            addEasterEggCount.setOnClickListener {
                val msg = PrefManager.easterEggCount.let {
                    if (it > 0) {
                        PrefManager.easterEggCount = it - 1
                        "$it -> ${PrefManager.easterEggCount}"
                    } else {
                        PrefManager.easterEggCount = 1
                        "0 -> ${PrefManager.easterEggCount}"
                    }
                }
                // The count changes in every build, but the toast showing it appears only in debug
                // builds.
                if (BuildConfig.DEBUG) {
                    Toast.makeText(this@DeveloperActivity, msg, Toast.LENGTH_SHORT).show()
                }
            }

            // The empty listener makes the overlay clickable, so it takes taps that would
            // otherwise reach the controls beneath it while it is visible.
            clPassword.setOnClickListener {
            }
            // Access is granted in two stages: the text must parse as an Int, and the "level"
            // value from DigestUtil.getClean(mDac) must have its lowest bit set.
            tvEnterPassword.setOnClickListener {
                // Any text that is not a whole number, including empty input or "12a", gives null
                // from toIntOrNull() and ends here.
                if (etPassword.text.toString().toIntOrNull() == null) {
                    Toast.makeText(
                        this,
                        "Incorrect password, please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (DigestUtil.getClean(mDac).isDegreeVal("level") and 1 != 0) {
                    // The infix and binds tighter than !=, so the test is (level and 1) != 0:
                    // levels 1, 3 and 5 pass, while 0, 2 and 4 fall through to the error toast
                    // below.
                    Toast.makeText(this, "You are a developer !!! ", Toast.LENGTH_SHORT).show()

                    // Hiding the overlay lets touches reach the controls underneath for the rest
                    // of this instance's life.
                    clPassword.visibility = View.GONE
                } else {
                    Toast.makeText(
                        this,
                        "Incorrect password, please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            switchTestEvent.setOnCheckedChangeListener { buttonView, isChecked ->
                testEventEnabled = isChecked
            }
            // The listener is attached first, and setChecked only notifies on a real state change.
            // So testEventEnabled is written here only when it differs from the switch's initial
            // state, and then with its own value.
            switchTestEvent.isChecked = testEventEnabled

            switchFastFinish.setOnCheckedChangeListener { buttonView, isChecked ->
                fastFinishEnabled = isChecked
            }
            // Same order as switchTestEvent: listener first, then load, so loading writes
            // fastFinishEnabled only when it differs from the layout's starting state, and then
            // with its own value.
            switchFastFinish.isChecked = fastFinishEnabled



            // Applies a theme by numeric id. Text that does not parse, or an id ThemeManager does
            // not know, only shows a toast and keeps the screen open.
            tvTestTheme.setOnClickListener {
                val themeId = etThemeId.text.toString().toIntOrNull()
                if (themeId == null) {
                    Toast.makeText(mContext, "Failed to parse themeId", Toast.LENGTH_LONG).show()
                } else {
                    val theme = ThemeManager.instance.getThemeById(themeId)
                    if (theme == null) {
                        Toast.makeText(mContext, "Theme not found with id: $themeId", Toast.LENGTH_LONG).show()
                    } else {
                        ThemeManager.instance.setCurrentTheme(theme)
                        // After a successful switch the screen closes itself through the normal
                        // back path.
                        onBackPressed()
                    }
                }
            }


            tvTestCardEventDone.setOnClickListener {
                // Uses mContext when it is a BaseActivity; otherwise this activity is passed, so
                // the tip always receives a BaseActivity.
                val baseActivity: BaseActivity = if (mContext is BaseActivity) mContext as BaseActivity else this@DeveloperActivity
                ThemeManager.instance.showTestEventCardTip(baseActivity, etCardEventKey.text.toString())
            }

            // The guard reads the stored EventItem.debuggingCardEventKey, not the text field. If a
            // key is stored, the click only flips the switch, and switchCardEvent's listener does
            // the actual work.
            tvTestCardEvent.setOnClickListener {
                if (EventItem.Companion.debuggingCardEventKey.isEmpty()) {
                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    // requestFocus runs first because showSoftInput acts on the view that has
                    // input focus; SHOW_IMPLICIT is a request the input method may ignore.
                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@setOnClickListener
                }

                if (switchCardEvent.isChecked) {
                    switchCardEvent.isChecked = false
                } else {
                    switchCardEvent.isChecked = true
                }
            }
            // Turning on stores the field's text as the debugging card key, and turning off clears
            // it with null; both use SCENE_FLAG_CURRENT_INDEX.
            switchCardEvent.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    if (EventItem.Companion.debuggingCardEventKey.isEmpty()) {
                        // Setting the switch back to false calls this listener again with
                        // isChecked false, which clears the key through
                        // forceDebuggingCardEventKey(..., null); only after that does the toast
                        // show.
                        switchCardEvent.isChecked = false
                        Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                        etCardEventKey.requestFocus()

                        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                        return@setOnCheckedChangeListener
                    }
                }
                if (!isChecked) {
                    EventItem.Companion.forceDebuggingCardEventKey(EventItem.Companion.SCENE_FLAG_CURRENT_INDEX, null)
                } else {
                    EventItem.Companion.forceDebuggingCardEventKey(
                        EventItem.Companion.SCENE_FLAG_CURRENT_INDEX,
                        etCardEventKey.text.toString()
                    )
                }
            }
            // The field must be filled before the next line. Setting the switch can fire the
            // listener above, which stores whatever text the field holds at that moment.
            etCardEventKey.setText(EventItem.Companion.debuggingCardEventKey)
            // isBlank treats a key of only spaces as missing, so a key such as "  " leaves the
            // switch off.
            switchCardEvent.isChecked = !EventItem.Companion.debuggingCardEventKey.isBlank()


            // The dialog reports an Int: -1 means nothing happened, a value of 0 or more is the
            // number of card parts added, -2 means the ad failed, and -3 means the parts are all
            // collected or the event has ended.
            tvTestCardEventAd.setOnClickListener(View.OnClickListener {
                (mContext as BaseActivity)?.let {
                    ThemeManager.instance.showRewardWatchAdDialog(
                        it,
                        etCardEventKey.text.toString(), BuildConfig.DEBUG) { result ->
                        if (result != -1) {
                            // A count shows this toast, then goes on to the else branch below and
                            // also sends evt_watch_ad_done. A result of 3, for example, gives "3
                            // card parts have been added…" followed by the done event.
                            if (result >= 0) Toast.makeText(
                                it,
                                "$result card parts have been added to your collection.",
                                Toast.LENGTH_LONG
                            ).show()
                            // An ad failure sends only the fail event, with no toast.
                            if (result == -2) {
                                EventProxy.sendEvent(BaseEvent.evt_watch_ad_fail, "type" to "test_dialog")
                            } else {
                                // For -3 the return skips evt_watch_ad_done, so only the toast
                                // shows.
                                if (result == -3) {
                                    Toast.makeText(
                                        it,
                                        "All the card parts have been collected or card event has expired !",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return@showRewardWatchAdDialog
                                }
                                EventProxy.sendEvent(BaseEvent.evt_watch_ad_done, "type" to "test_dialog")
                            }
                        }
                    }
                }
                    ?:
                ThemeManager.instance.showTestEventRewardAdDialog(
                    this@DeveloperActivity,
                    etCardEventKey.text.toString()
                ) { result ->
                    if (result != -1) {
                        if (result >= 0) Toast.makeText(
                            this@DeveloperActivity,
                            "$result card parts have been added to your collection.",
                            Toast.LENGTH_LONG
                        ).show()

                        if (result == -2) {
                            showAdWatchFailedNotification()
                        }
                    }
                }
            })

            // Shows RatingDlgDetail.REASONS with nothing selected (-1); choosing any item just
            // dismisses the dialog, and the choice is not stored.
            tvShowExitDetailDialog.setOnClickListener {

                AlertDialog.Builder(this).setTitle("Exit Reason Selector")
                    .setSingleChoiceItems(
                        RatingDlgDetail.REASONS,
                        -1
                    ) { dialog, which ->
                        dialog.dismiss()
                    }.show()
            }

            // Opens the guide dialog with no key check, unlike the neighbouring card buttons.
            tvTestCardEventGuide.setOnClickListener {
                com.norsalix.art.dialog.EventDailyGuideDialog.showSingleCardEventGuideDialog(
                    this
                )
            }

            // Requires a stored debugging card key, then opens the draw-card dialog with the
            // field's current text and the build's DEBUG flag.
            tvTestCardEventAdd.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(EventItem.Companion.debuggingCardEventKey)) {

                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@OnClickListener
                }
                // evt_unlock_card is sent only in non-debug builds.
                if (BuildConfig.DEBUG.not())
                    EventProxy.sendEvent(BaseEvent.evt_unlock_card)
                (mContext as BaseActivity)?.let {
                    ThemeManager.instance.showRewardDrawCardDialog(
                        it,
                        etCardEventKey.text.toString(), BuildConfig.DEBUG
                    )
                }
                    ?:
                ThemeManager.instance.showTestEventRewardCardDialog(
                    this@DeveloperActivity,
                    etCardEventKey.text.toString()
                )
            })


            // Like tvTestCardEvent, this flips the switch and leaves the work to its listener, but
            // here there is no key check.
            tvTestPuzzleEvent.setOnClickListener {
                if (switchPuzzleEvent.isChecked) {
                    switchPuzzleEvent.isChecked = false
                } else {
                    switchPuzzleEvent.isChecked = true
                }
            }
            switchPuzzleEvent.setOnCheckedChangeListener { _, isChecked ->
                EventItem.Companion.debuggingAllPuzzleEvent = isChecked
            }
            // The listener is attached before this load, so it writes debuggingAllPuzzleEvent back
            // only when the stored value differs from the layout's starting state.
            switchPuzzleEvent.isChecked = EventItem.Companion.debuggingAllPuzzleEvent


            // The puzzle buttons below use the card key field and the card-key guard, not
            // etPuzzleEventKey.
            tvTestPuzzleGuideEventAd.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(EventItem.Companion.debuggingCardEventKey)) {

                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@OnClickListener
                }
                com.norsalix.art.dialog.EventGuideDialog.showPuzzleGuideDialog(
                    this,
                    etCardEventKey.text.toString()
                )
            })

            // Only -2 from this dialog is acted on, by showing the ad-failure notice; other
            // results are ignored.
            tvTestPuzzleUnlockEventAd.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(EventItem.Companion.debuggingCardEventKey)) {

                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@OnClickListener
                }
                ThemeManager.instance.showTestEventUnlockAdDialog(
                    this@DeveloperActivity,
                    etCardEventKey.text.toString()
                ) { result ->
                    if (result == -2) {
                        showAdWatchFailedNotification()
                    }
                }
            })

            // Handles the same result codes as the card reward dialog: a count shows a toast, -2
            // shows the failure notice, and -1 is ignored.
            tvTestPuzzleRewardEventAd.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(EventItem.Companion.debuggingCardEventKey)) {

                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@OnClickListener
                }
                ThemeManager.instance.showTestEventRewardAdDialog(
                    this@DeveloperActivity,
                    etCardEventKey.text.toString()
                ) { result ->
                    if (result != -1) {
                        if (result >= 0) Toast.makeText(
                            this@DeveloperActivity,
                            "$result card parts have been added to your collection.",
                            Toast.LENGTH_LONG
                        ).show()

                        if (result == -2) {
                            showAdWatchFailedNotification()
                        }
                    }
                }
            })

            // Passes mContext directly rather than this activity, unlike the reward dialogs above.
            tvTestPuzzleEventDone.setOnClickListener {
                if (TextUtils.isEmpty(EventItem.Companion.debuggingCardEventKey)) {

                    Toast.makeText(mContext, "Please input card key", Toast.LENGTH_LONG).show()
                    etCardEventKey.requestFocus()

                    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etCardEventKey, InputMethodManager.SHOW_IMPLICIT)
                    return@setOnClickListener
                }
                ThemeManager.instance.showTestEventCardPuzzleTip(
                    mContext,
                    etCardEventKey.text.toString()
                )
            }

            // Turns the puzzle switch on, which also sets debuggingAllPuzzleEvent to true through
            // its listener if it was off. It then stores the badge key as the debugging card key,
            // so the card-key guards on other buttons pass from then on, even though
            // etCardEventKey's text is not changed.
            tvTestBadgeEvent.setOnClickListener {
                switchPuzzleEvent.isChecked = true
                EventItem.Companion.forceDebuggingCardEventKey(
                    EventItem.Companion.SCENE_FLAG_CURRENT_INDEX,
                    etBadgeEventKey.text.toString()
                )

            }
            // The badge buttons read etBadgeEventKey and have no key check; an empty field is
            // passed through as "".
            tvTestBadgeGuideEventAd.setOnClickListener(View.OnClickListener {
                com.norsalix.art.dialog.EventGuideDialog.showBadgeHuntGuideDialog(
                    this,
                    etBadgeEventKey.text.toString()
                )
            })

            // Poster and share open the same dialog and differ only in the stage constant,
            // EVENT_BADGE_STAGE_POSTER here and EVENT_BADGE_STAGE_COUPON below.
            tvTestBadgePosterEventAd.setOnClickListener(View.OnClickListener {
                ThemeManager.instance.showTestEventBadgeAdDialog(
                    this@DeveloperActivity,
                    etBadgeEventKey.text.toString(),
                    EventItem.Companion.EVENT_BADGE_STAGE_POSTER
                ) { result ->
                    if (result != -1) {
                        // For a result of 2 the toast reads "You have collected the 2
                        // book_badge!".
                        if (result >= 0) Toast.makeText(
                            this@DeveloperActivity,
                            "You have collected the $result book_badge!",
                            Toast.LENGTH_LONG
                        ).show()

                        // A count shows the collected toast; a -2 result shows the ad failure
                        // notice.
                        if (result == -2) {
                            showAdWatchFailedNotification()
                        }
                    }
                }
            })

            tvTestBadgeShareEventAd.setOnClickListener(View.OnClickListener {
                ThemeManager.instance.showTestEventBadgeAdDialog(
                    this@DeveloperActivity,
                    etBadgeEventKey.text.toString(),
                    EventItem.Companion.EVENT_BADGE_STAGE_COUPON
                ) { result ->
                    if (result != -1) {
                        if (result >= 0) Toast.makeText(
                            this@DeveloperActivity,
                            "You have collected the $result book_badge!",
                            Toast.LENGTH_LONG
                        ).show()

                        if (result == -2) {
                            showAdWatchFailedNotification()
                        }
                    }
                }
            })

            // Opens the winner picker with no preset values and true as the last argument; the
            // winner dialog follows only when the callback's token is neither null nor empty.
            tvTestScratchcardEvent.setOnClickListener {
                ThemeManager.instance.showPickWinnerDialog(
                    this@DeveloperActivity,
                    null,
                    null,
                    true
                ) { token, time, name ->
                    if (!TextUtils.isEmpty(token)) {
                        EventScratchcardDailyDialog.showWinnerDialog(
                            this@DeveloperActivity,
                            token,
                            time,
                            null
                        )
                    }
                }
            }

            // Looks at this month's events and opens the scratchcard dialog for each scratchcard
            // event that started less than one day ago. Returning true consumes the long press, so
            // the normal click handler above does not also run.
            tvTestScratchcardEvent.setOnLongClickListener {
                val cs = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so March is passed as 2; a null result from get
                // skips the loop.
                val monthEvts = ThemeManager.instance.get(cs.get(Calendar.YEAR), cs.get(Calendar.MONTH))
                monthEvts?.forEach { evt ->
                    if (evt.isScratchcardEvent()) {
                        // 24 * 60 * 60 is 86400 seconds. With start S, a day-time value of S +
                        // 3600 passes, while S + 90000 is skipped.
                        if (EventUtil.getTodayTimeSecond() < evt.startTimeStamp + 24 * 60 * 60) {
                            if (evt.isScratchcardEvent()) {
                                ThemeManager.instance
                                    .showScratchcardDialog(
                                        this@DeveloperActivity,
                                        evt,
                                        testIcons = {
                                            Config.getAll(Config.KIND_SCRATCH_CARD)
                                                ?.mapNotNull {
                                                    ObjectUtil.castValue<HashMap<String, String>>(it)?.get("image")
                                                }
                                        },
                                        inspectAnswer = {
                                            var answer = 0
                                            while (answer != 9) {
                                                val cardMeta = ScratchcardManager.getCardMeta(evt, cs)
                                                answer = cardMeta.ans
                                                Log.e(
                                                    "debugger",
                                                    cardMeta.tiles.joinToString(",")
                                                )
                                            }

                                            while (true) {
                                                val cardMeta = ScratchcardManager.getCardMeta(evt, cs)
                                                if (cardMeta.ans == 0) {
                                                    cardMeta.extra = "{\"ans\":0}".toByteArray()
                                                    break
                                                }
                                            }
                                            true
                                        }
                                    )
                            }
                        }
                    }
                }
                true
            }

            // Does nothing when Config has no "demo_push" entry. Otherwise it logs the entry in
            // DEV_MODE builds, sends it as a local push, and then reports evt_test_push_local.
            tvTestLocalPush.setOnClickListener {
                Config.get("demo_push")?.let { demoPush ->
                    if (BuildConfig.DEV_MODE) {
                        Log.e("LCM", "demoPush: $demoPush")
                    }
                    NotificationUtils.sendTestLocalPush(demoPush)
                    EventProxy.sendEvent(BaseEvent.evt_test_push_local)
                }
            }

            // The spinner's entries come from R.array.channel_array, in resource order.
            val adapter = ArrayAdapter.createFromResource(
                this,
                R.array.channel_array, android.R.layout.simple_spinner_item
            )
            spinnerTestChannel.adapter = adapter
            spinnerTestChannel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Only the position is passed on, so the channel is the index into channel_array.
                // A Spinner normally reports its first selection after layout, so position 0 is
                // also sent when the screen opens.
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    PuzzleEvtUtil.setTestChannel(i)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }

            // The watcher is attached before the setText below, so that starting text goes through
            // it too.
            etListKey.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Empty text clears the list key with null.
                    if (TextUtils.isEmpty(s.toString())) {
                        PuzzleEvtUtil.setTestListKey(null)
                    } else {
                        // Text that is not an Int becomes 0. For example, "42" sets 42, while "4x"
                        // or "-" sets 0.
                        PuzzleEvtUtil.setTestListKey(s.toString().toIntOrNull() ?: 0)
                    }
                }
            })
            // Fills the field from the "pref_install_campaign" preference, falling back to
            // "fb_list_key" in misc_prefs and then to "". Because of the watcher, this also sets
            // PuzzleEvtUtil's list key on every open.
            etListKey.setText(
                PreferenceUtils.getString("pref_install_campaign")
                    ?: applicationContext.getSharedPreferences("misc_prefs", MODE_PRIVATE)
                        .getString("fb_list_key", "") ?: ""
            )

            // Clears the stored hint result, decodes a single fixed item string, adds it through
            // HintCommon with the value 11, then resets the part error record for "HU-" to 0.
            tvTestGetHint.setOnClickListener {
                HintMainData.setHintRet(null)
                val list: MutableList<DrawCardResultItem> = DrawCardResultItem.decodeVal(
                    "SET_PROP_EVENT;0;0"
                )
                HintCommon.addHint(this, list, 11)
                PartErrorRetryCounter.setPartErrorRecordNum("HU-", 0)
            }
            // Each click adds one free bonus chance; there is no limit or confirmation.
            tvTestGetAdTicket.setOnClickListener {
                PrefManager.addBonusFreeChance()
            }

            // Each click adds one award coupon through PrefManager.
            tvTestGetCardEventCoupon.setOnClickListener {
                PrefManager.addAwardCoupon()
            }

            // Replaces GetCoinFunc.showItems with a one-item list and passes it on to addHint.
            tvTestGetCoin.setOnClickListener {
                GetCoinFunc.showItems = arrayListOf(
                    DrawCardResultItem.encodeVal(
                        4, mutableListOf("1", "SET", 50)
                    )
                )
                // nextInt(2) is 0 or 1, so the last argument is (1 * 2) + 1 = 3 or (2 * 2) + 1 =
                // 5, picked at random.
                HintCommon.addHint(this, GetCoinFunc.showItems, (Random().nextInt(2) + 1) * 2 + 1)
            }

            // The next four buttons each open one information view or send one event, with no
            // input of their own.
            tvShowAdId.setOnClickListener {
                DebugInfoDialog.showAdId(this)
            }
            tvShowAdmobAdInspector.setOnClickListener {
                EventProxy.sendEvent(BaseEvent.evt_admob_ad_inspector)
            }
            tvShowFirebase.setOnClickListener {
                DebugInfoDialog.showFirebaseInfo(this)
            }
            tvShowPushTaskList.setOnClickListener {
                TaskPushUtil.showTestDialog(this)
            }
            tvTestPushOnline.setOnClickListener {
                EventProxy.sendEvent(BaseEvent.evt_test_push_online)
            }
            // The style buttons cover styles 1 to 5 and 7; no button sends style 6.
            tvTestPushStyle1.setOnClickListener {
                sendTestPushMessage(style = 1)
            }
            tvTestPushStyle2.setOnClickListener {
                sendTestPushMessage(style = 2)
            }
            tvTestPushStyle3.setOnClickListener {
                sendTestPushMessage(style = 3)
            }
            tvTestPushStyle4.setOnClickListener {
                sendTestPushMessage(style = 4)
            }
            tvTestPushStyle5.setOnClickListener {
                sendTestPushMessage(style = 5)
            }
            tvTestPushStyle7.setOnClickListener {
                sendTestPushMessage(style = 7)
            }


            // Keeps PaintingApplication.E and the switch in step both ways; the listener is
            // attached first, as with the other switches.
            switchLowDevice.setOnCheckedChangeListener { buttonView, isChecked -> PaintingApplication.E = isChecked }
            switchLowDevice.isChecked = PaintingApplication.E

            // Saved under "prefCheckServerData". Unlike the other preference switches, it defaults
            // to true when nothing is stored.
            switchCheckServerData.setOnCheckedChangeListener { buttonView, isChecked ->
                PreferenceUtils.putBoolean(
                    mContext,
                    "prefCheckServerData",
                    isChecked
                )
            }
            switchCheckServerData.isChecked = PreferenceUtils.getBoolean(this, "prefCheckServerData", true)
            // Changes go through PaintingTaskListActivity.setShowTestList, while the starting
            // state is read from "prefShowTestList".
            switchTestList.setOnCheckedChangeListener { buttonView, isChecked ->
                com.norsalix.art.activity.PaintingTaskListActivity.setShowTestList(
                    isChecked
                )
            }
            switchTestList.isChecked = PreferenceUtils.getBoolean(this, "prefShowTestList", false)

            // Saved under "prefPaintGroup", default false; loading happens after the listener is
            // attached, as above.
            switchPaintGroup.setOnCheckedChangeListener { buttonView, isChecked ->
                PreferenceUtils.putBoolean(
                    mContext,
                    "prefPaintGroup",
                    isChecked
                )
            }
            switchPaintGroup.isChecked = PreferenceUtils.getBoolean(this, "prefPaintGroup", false)
            // Copies the FCM id to the clipboard with no confirmation toast.
            tvCopyFcmId.setOnClickListener { ClipboardUtil.copyFcmIdToClipboard(mContext) }


            // Debug builds show the full vuid, other builds only its first six characters. A vuid
            // shorter than six characters makes substring throw before the dialog appears; the
            // catch then logs the error in debug builds and no dialog is shown.
            tvShowVuid.setOnClickListener {
                try {
                    AlertDialog.Builder(this)
                        .setMessage("VUid:${if (BuildConfig.DEBUG) User.getInstance().vuid else User.getInstance().vuid.substring(0, 6)}")
                        .setPositiveButton("Copy") { dialog, which ->
                            ClipboardUtil.copyToClipboard(
                                mContext,
                                if (BuildConfig.DEBUG) User.getInstance().vuid else User.getInstance().vuid.substring(0, 6)
                            )
                            // The copy button computes the same text again and confirms with a
                            // toast before closing the dialog.
                            Toast.makeText(
                                mContext,
                                "Copied to Clipboard",
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }.create()
                        .show()
                } catch (t: Throwable) {
                    if (BuildConfig.DEBUG) {
                        Log.e("showVuidTip", "error->$t")
                    }
                }
            }

            // Loaded before the listener is attached, so opening the screen never writes
            // "prefEventReportToServer" back.
            switchReportEvent.isChecked = PreferenceUtils.getBoolean(this, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener { buttonView, isChecked ->
                PreferenceUtils.putBoolean(mContext, "prefEventReportToServer", isChecked)
            }

            // Each click flips autoAccomplishEnabled and shows the new state both on the button
            // and in a dialog, for example "Level:1; AutoAccomplish: ON". The level shown is the
            // same value the password check tests.
            tvEnableAutoAccomplish.setOnClickListener {
                EventItem.autoAccomplishEnabled = !EventItem.autoAccomplishEnabled
                val text = "Level:"+DigestUtil.getClean(mDac).isDegreeVal("level") + "; AutoAccomplish: " + if(EventItem.autoAccomplishEnabled) "ON" else "OFF"
                (it as? TextView)?.text = text
                AlertDialog.Builder(this)
                    .setTitle("Auto Accomplish")
                    .setMessage(text)
                    .setPositiveButton("OK", null)
                    .create()
                    .show()
            }

            // Creates or reuses the ApplicationViewModel in this activity's store; the instance is
            // not kept in a field.
            ViewModelProvider(viewModelStore, ApplicationViewModelFactory(application)).get(ApplicationViewModel::class.java)

            tvShowUnlockRewardLoadingDialog.setOnClickListener {
            }

            // Shows a progress dialog that cannot be cancelled by the user and closes it after
            // 3000 ms.
            tvShowHintRewardLoadingDialog.setOnClickListener {
                ProgressDialog(this).apply {
                    setMessage("Reward loading...")
                    setCancelable(false)
                    show()
                    // Handler() with no arguments uses the looper of the current thread, which is
                    // the main thread inside a click listener, so dismiss runs on the UI thread.
                    Handler().postDelayed(3000) {
                        dismiss()
                    }
                }
            }

            // Shows the shared error dialog with a fixed message and true as its flag.
            tvShowNetworkErrorDialog.setOnClickListener {
                StatusDialog.showErrorDialog(
                    this@DeveloperActivity,
                    "server load error !",
                    true
                )
            }

            // DEV_MODE builds really log out through LoginManager with an empty callback; other
            // builds only show a "log out success !" status dialog and stay logged in.
            tvShowLogOutDialog.setOnClickListener {
                if (BuildConfig.DEV_MODE) {
                    com.norsalix.art.thirdparty.login.LoginManager.logout(
                        this@DeveloperActivity,
                        Callback {

                        })


                } else {
                    StatusDialog.showBottomStatusDialog(
                        this@DeveloperActivity,
                        "log out success !",
                        true,
                        Runnable {

                        })
                }
            }

            // Does nothing outside DEV_MODE builds. The OK button dismisses the dialog and then
            // logs out; the callback dismisses the same dialog again once logout reports back.
            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener {
                if (BuildConfig.DEV_MODE) {
                    AlertDialog.Builder(this@DeveloperActivity)
                        .setTitle(R.string.tips)
                        .setMessage("c.s.7")
                        .setPositiveButton(
                            getString(R.string.ok)
                        ) { dialog, which ->
                            dialog.dismiss()
                            com.norsalix.art.thirdparty.login.LoginManager.logout(
                                this@DeveloperActivity,
                                Callback {
                                    dialog.dismiss()
                                })
                        }.create().show()
                }
            }

            // observe runs on the main dispatcher and uses this activity as the lifecycle owner,
            // so updates arrive only while the activity is started, and the observer is removed
            // when it is destroyed.
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {
                PrefHelper.drawCardInfoFlow.asLiveData().observe(this@DeveloperActivity) { drawCardInfo ->
                    if (drawCardInfo != null) {
                        // Any non-null emission triggers a refresh, but the label shows
                        // PrefManager.easterEggCount, not a field of the emitted value.
                        addEasterEggCount.text = "${PrefManager.easterEggCount}"
                    }
                }
            }
        } else {
            // Reached when the configured admin version is greater than this build's version code;
            // the views are never bound.
            finish()
        }
        // Both flags are set even on the finish path above.
        isInitialized = true
        isVisible = true
    }

    /**
     * Each touch is passed to DetectTouchUtils.activityOnTouch first and then dispatched as usual;
     * the result comes from the normal dispatch alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets isVisible again each time the activity returns to the foreground after onStop cleared
     * it.
     */
    override fun onStart() {
        super.onStart()
        isVisible = true
    }

    /**
     * The flag is cleared before super.onStop(), so it is already false while the stop is being
     * handled.
     */
    override fun onStop() {
        isVisible = false
        super.onStop()
    }

    /**
     * Clears the flag again because onDestroy can follow onCreate without onStop when the version
     * gate calls finish().
     */
    override fun onDestroy() {
        isVisible = false
        super.onDestroy()
    }

}
