package com.norsalix.art.activity

import java.util.Calendar
import kotlin.random.Random

/**
 * Draws the scratchcard of an event for a day: nine tiles of the event's icons; [CardMeta.ans]
 * counts the tiles that show the day's winning icon (0 to 9).
 */
object ScratchcardManager {
    const val ICON_COUNT = 3

    class CardMeta(val tiles: List<Int>, val ans: Int) {
        /** Extra data handed to the card's dialog, e.g. a forced answer as {"ans":0}. */
        var extra: ByteArray? = null
    }

    @JvmStatic
    fun getCardMeta(event: ThemeManager.MonthEvent, day: Calendar): CardMeta {
        val winning = (event.id.hashCode() + day.get(Calendar.DAY_OF_YEAR)).mod(ICON_COUNT)
        val tiles = List(9) { Random.nextInt(ICON_COUNT) }
        return CardMeta(tiles, tiles.count { it == winning })
    }
}
