package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.norsalix.art.view.ScratchcardScratchAreaView
import java.util.Calendar
import java.util.UUID
import kotlin.random.Random

/**
 * The app's colour themes and the event tools the developer screen drives: card-event parts
 * (kept per event key in "misc_prefs", nine to a card), the event videos, the scratchcard and the
 * scratchcard winner.
 */
class ThemeManager private constructor() {

    class Theme(val id: Int, val name: String)

    /** An event of a month as configured ("events" in remote config). */
    class MonthEvent(val id: String, val kind: String, val startTimeStamp: Long) {
        fun isScratchcardEvent(): Boolean = kind == Config.KIND_SCRATCH_CARD
    }

    private val themes = listOf(Theme(0, "light"), Theme(1, "dark"))

    fun getThemeById(id: Int): Theme? = themes.firstOrNull { it.id == id }

    fun setCurrentTheme(theme: Theme) = PrefUtils.putInt(theme.id, "prefCurrentTheme")

    /** The events configured for a month (month zero-based, as Calendar counts), or null if none are configured. */
    fun get(year: Int, month: Int): List<MonthEvent>? {
        val entries = Config.getAll("events") ?: return null
        val calendar = Calendar.getInstance()
        return entries.mapNotNull { ObjectUtil.castValue<HashMap<String, String>>(it) }.mapNotNull { map ->
            val start = map["start"]?.toLongOrNull() ?: return@mapNotNull null
            calendar.timeInMillis = start * 1000
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                MonthEvent(map["id"] ?: "", map["kind"] ?: "", start)
            } else {
                null
            }
        }
    }

    // --- card parts ---

    private fun partsKey(eventKey: String) = "prefCardEventParts_$eventKey"

    private fun parts(eventKey: String): Int =
        PrefUtils.getPreferences(AppContextHolder.getContext()).getInt(partsKey(eventKey), 0)

    /** Adds up to [count] parts (a card has nine); returns how many were added. */
    private fun addParts(eventKey: String, count: Int): Int {
        val added = minOf(count, CARD_PARTS - parts(eventKey))
        PrefUtils.putInt(parts(eventKey) + added, partsKey(eventKey))
        return added
    }

    fun showTestEventCardTip(activity: BaseActivity, eventKey: String) =
        showTip(activity, "Card event $eventKey", "${parts(eventKey)}/$CARD_PARTS card parts collected")

    fun showTestEventCardPuzzleTip(context: Context, eventKey: String) =
        showTip(context, "Puzzle event $eventKey", "${parts(eventKey)}/$CARD_PARTS puzzle pieces unlocked")

    private fun showTip(context: Context, title: String, message: String) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Offers a video for card parts of the event: after the video 1 to 3 parts (3 in debug)
     * are added and their number reported; -1 when declined, -2 when no video could be watched, -3
     * when the card is already complete.
     */
    fun showRewardWatchAdDialog(activity: BaseActivity, eventKey: String, debug: Boolean, callback: (Int) -> Unit) =
        offerVideo(activity, "Watch a video to get card parts of $eventKey", callback) {
            if (parts(eventKey) >= CARD_PARTS) -3 else addParts(eventKey, if (debug) 3 else Random.nextInt(1, 4))
        }

    fun showTestEventRewardAdDialog(activity: FragmentActivity, eventKey: String, callback: (Int) -> Unit) =
        offerVideo(activity, "Watch a video to get card parts of $eventKey", callback) {
            if (parts(eventKey) >= CARD_PARTS) -3 else addParts(eventKey, 1)
        }

    /** A video unlocks the event's next puzzle piece; reports 1, or -1 / -2 as above. */
    fun showTestEventUnlockAdDialog(activity: FragmentActivity, eventKey: String, callback: (Int) -> Unit) =
        offerVideo(activity, "Watch a video to unlock a puzzle piece of $eventKey", callback) {
            if (parts(eventKey) >= CARD_PARTS) -3 else addParts(eventKey, 1)
        }

    /** A video collects the badge of the stage; reports the badges collected so far. */
    fun showTestEventBadgeAdDialog(activity: FragmentActivity, eventKey: String, stage: Int, callback: (Int) -> Unit) =
        offerVideo(activity, "Watch a video to collect the badge of $eventKey", callback) {
            val key = "prefBadges_$eventKey"
            val badges = HashSet(PrefUtils.getStringSet(AppContextHolder.getContext(), key))
            badges.add(stage.toString())
            PrefUtils.putStringSet(AppContextHolder.getContext(), key, badges)
            badges.size
        }

    private fun offerVideo(activity: FragmentActivity, message: String, callback: (Int) -> Unit, reward: () -> Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("Watch") { dialog, _ ->
                dialog.dismiss()
                AdManager.loadAd(activity, object : AdManager.AdCallback() {
                    var rewarded = false
                    override fun onAdLoaded(ad: Any?) = AdManager.showAd(activity, this)
                    override fun onAdFailed(error: String?) = callback(-2)
                    override fun onUserEarnedReward(amount: Int, type: String?) {
                        rewarded = true
                    }

                    override fun onAdClosed() = callback(if (rewarded) reward() else -2)
                })
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
                callback(-1)
            }
            .show()
    }

    /** Draws 1 to 3 card parts of the event (3 in debug), shows them and publishes the draw. */
    fun showRewardDrawCardDialog(activity: BaseActivity, eventKey: String, debug: Boolean) =
        drawCards(activity, eventKey, if (debug) 3 else Random.nextInt(1, 4))

    fun showTestEventRewardCardDialog(activity: FragmentActivity, eventKey: String) = drawCards(activity, eventKey, 1)

    private fun drawCards(activity: FragmentActivity, eventKey: String, count: Int) {
        val added = addParts(eventKey, count)
        PrefHelper.drawCardInfoFlow.value = "$eventKey;$added"
        showTip(activity, "Card event $eventKey", "+$added card parts (${parts(eventKey)}/$CARD_PARTS)")
    }

    /**
     * Picks the scratchcard winner: asks for a name and reports a new winner token, the time in
     * seconds and the name.
     */
    fun showPickWinnerDialog(
        activity: FragmentActivity, token: String?, time: Long?, test: Boolean,
        callback: (String?, Long?, String?) -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val input = EditText(activity).apply { hint = "Name" }
        AlertDialog.Builder(activity)
            .setTitle(if (test) "Pick a winner (test)" else "Pick a winner")
            .setView(input)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                callback(token ?: UUID.randomUUID().toString(), time ?: EventUtil.getTodayTimeSecond(), input.text.toString())
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The event's scratchcard: three slots. Scratching a slot reveals the drawn reward; claiming it
     * redeems it (hints and ad tickets are granted). testIcons lists the configured tile images;
     * inspectAnswer is run first to check the card's answers.
     */
    fun showScratchcardDialog(
        activity: FragmentActivity, event: MonthEvent,
        testIcons: () -> List<String>?, inspectAnswer: () -> Boolean
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val checked = inspectAnswer()
        val container = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val slots = (0 until SCRATCH_SLOTS).map { ScratchcardScratchAreaView(activity, null) }
        val listener = object : ScratchcardScratchAreaView.ScratchAreaListener {
            fun rebind(index: Int) = slots[index].showReward(ScratchcardInfo.getReward(index))
            fun claim(reward: ScratchcardReward) {
                ScratchcardInfo.redeem(reward.index)
                rebind(reward.index)
            }

            override fun onScratchCompleted(reward: ScratchcardReward) {
                ScratchcardInfo.scratch(reward.index, event.id)
                rebind(reward.index)
            }

            override fun onHintRewardClick(reward: ScratchcardReward) {
                ViewModelProvider(activity).get(HintRewardViewModel::class.java)
                    .addHints(if (reward.rewardType == 1) 2 else 1)
                claim(reward)
            }

            override fun onAdTicketRewardClick(reward: ScratchcardReward) {
                PrefManager.addBonusFreeChance()
                claim(reward)
            }

            override fun onCardEventRewardClick(reward: ScratchcardReward) {
                addParts(event.id, 1)
                claim(reward)
            }

            override fun onDiscountRewardClick(reward: ScratchcardReward) = claim(reward)
            override fun onPicRewardClick(reward: ScratchcardReward) = claim(reward)
            override fun onStoryRewardClick(reward: ScratchcardReward) = claim(reward)
            override fun onThanksRewardClick() {
                Toast.makeText(activity, "Thanks for playing!", Toast.LENGTH_SHORT).show()
            }
        }
        slots.forEachIndexed { index, slot ->
            slot.listener = listener
            slot.showReward(ScratchcardInfo.getReward(index))
            container.addView(slot)
        }
        val icons = testIcons().orEmpty()
        AlertDialog.Builder(activity)
            .setTitle("Scratchcard ${event.id}" + if (icons.isEmpty()) "" else " (${icons.size} icons)")
            .setMessage(if (checked) null else "The card's answers did not check out")
            .setView(container)
            .setPositiveButton("Close") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val CARD_PARTS = 9
        const val SCRATCH_SLOTS = 3

        @JvmStatic
        val instance: ThemeManager = ThemeManager()
    }
}
