package com.norsalix.art.model

import android.content.Context
import android.content.SharedPreferences
import com.ixvonix.lib.AppContextHolder
import kotlin.random.Random

/**
 * The scratchcard's saved state, in "misc_prefs": which slots are scratched and with what reward
 * type, which rewards are redeemed, the card event each card-event reward belongs to, and the
 * reward type the next scratch reveals (drawn ahead, so a slot can show it while being scratched).
 */
object ScratchcardInfo {
    private const val PREFS = "misc_prefs"
    private const val KEY_SCRATCHED = "prefScratchcardScratched"
    private const val KEY_REDEEMED = "prefScratchcardRedeemed"
    private const val KEY_NEXT = "prefScratchcardNextType"
    private const val KEY_CARD_EVENT = "prefScratchcardCardEvent_"

    /** Reward types a scratch can reveal (see ScratchcardReward). */
    private val REWARD_TYPES = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

    class SaveInfo(private val prefs: SharedPreferences) {
        /** Slot index to the key of the card event its card-event reward came from. */
        fun getCardEventKeyMapping(): Map<Int, String> =
            prefs.all.filterKeys { it.startsWith(KEY_CARD_EVENT) }
                .mapNotNull { (key, value) -> key.removePrefix(KEY_CARD_EVENT).toIntOrNull()?.let { it to value.toString() } }
                .toMap()
    }

    private fun prefs(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Slot index to the reward type revealed there. */
    private fun scratched(): Map<Int, Int> =
        prefs().getStringSet(KEY_SCRATCHED, emptySet())!!.mapNotNull { entry ->
            val parts = entry.split(':')
            val index = parts.getOrNull(0)?.toIntOrNull()
            val type = parts.getOrNull(1)?.toIntOrNull()
            if (index != null && type != null) index to type else null
        }.toMap()

    /** The scratchcard event's entry, as the event tab opens it when a push or widget names it. */
    @JvmStatic
    val eventItem = EventItem(id = "scratchcard", type = EventType.SCRATCHCARD.type)

    fun getScratchcardSaveInfo(): SaveInfo = SaveInfo(prefs())

    fun isScratched(index: Int): Boolean = scratched().containsKey(index)

    fun isRedeemed(index: Int): Boolean = prefs().getStringSet(KEY_REDEEMED, emptySet())!!.contains(index.toString())

    /** The reward of a slot: its revealed type once scratched, -1 before. */
    fun getReward(index: Int): ScratchcardReward = ScratchcardReward(index, scratched()[index] ?: -1)

    /** The reward the next scratch reveals, drawn once and kept until a slot takes it. */
    fun getNextScratchRewardType(): ScratchcardReward {
        val prefs = prefs()
        var type = prefs.getInt(KEY_NEXT, -1)
        if (type < 0) {
            type = REWARD_TYPES[Random.nextInt(REWARD_TYPES.size)]
            prefs.edit().putInt(KEY_NEXT, type).apply()
        }
        return ScratchcardReward(-1, type)
    }

    /** The slot takes the drawn reward; the next one is drawn on demand. */
    fun scratch(index: Int, cardEventKey: String?): ScratchcardReward {
        val type = getNextScratchRewardType().rewardType
        val prefs = prefs()
        val entries = HashSet(prefs.getStringSet(KEY_SCRATCHED, emptySet())!!)
        entries.add("$index:$type")
        val editor = prefs.edit().putStringSet(KEY_SCRATCHED, entries).remove(KEY_NEXT)
        if (type == 5 && cardEventKey != null) {
            editor.putString(KEY_CARD_EVENT + index, cardEventKey)
        }
        editor.apply()
        return ScratchcardReward(index, type)
    }

    fun redeem(index: Int) {
        val prefs = prefs()
        val entries = HashSet(prefs.getStringSet(KEY_REDEEMED, emptySet())!!)
        entries.add(index.toString())
        prefs.edit().putStringSet(KEY_REDEEMED, entries).apply()
    }
}
