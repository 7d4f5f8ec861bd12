package com.norsalix.art.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication

/**
 * A card event as the server describes it: its tasks (resList), its prices in props, the images
 * of its screen, and whether it is collecting props now. What the player did in it (props
 * gathered, tasks unlocked, guide seen) is its save info, kept in "misc_prefs".
 */
class CardEventInfo(
    var id: String? = null,
    var resList: List<PaintingTaskBrief> = emptyList(),
    /** Props one draw costs. */
    var lotteryPropsNum: Int = 100,
    /** Props a watched video gives. */
    var adFreePropsNum: Int = 0,
    /** How many of the tasks are wallpapers. */
    var wallpaperNum: Int = 0,
    /** The event gathers props from painting now. */
    var isEnableCollecting: Boolean = false,
    var backgroundNine: String? = null,
    var backgroundSix: String? = null,
    var bgLotteryAreaNine: String? = null,
    var bgLotteryAreaSix: String? = null,
    var floatButtonTextColor: String? = null,
    var imgBuyButton: String? = null,
    var imgBuyButtonUnable: String? = null,
    var imgDesc: String? = null,
    var imgGetMore: String? = null,
    var imgGetMoreUnable: String? = null,
    var imgStartButton: String? = null,
    var imgStartButtonUnable: String? = null,
    var imgStartProps: String? = null,
    var imgStartPropsUnable: String? = null,
    var imgTime: String? = null,
    var imgTitle: String? = null,
    var topGatherPropsIcon: String? = null,
    var topPropsIcon: String? = null
) {
    /** The player's state in the event. */
    class SaveInfo(
        var itemCount: Int = 0,
        var shownGuideDialog: Boolean = false,
        var unlockedTaskIdList: MutableList<String> = ArrayList(),
        var taskIdList: MutableList<String> = ArrayList()
    )

    @Transient
    private var saveInfo: SaveInfo? = null

    @Transient
    private var purchase: MutableLiveData<Boolean>? = null

    private fun saveKey() = "prefCardEventSaveInfo_$id"

    /** The saved state, read once from "misc_prefs". */
    val cardEventSaveInfo: SaveInfo
        get() = saveInfo ?: (PrefUtils.getString(saveKey())?.let { Gson().fromJson(it, SaveInfo::class.java) } ?: SaveInfo())
            .also { saveInfo = it }

    /** Writes the save info back to "misc_prefs". */
    fun saveCardEventSaveInfo() {
        PrefUtils.putString(saveKey(), Gson().toJson(cardEventSaveInfo))
    }

    /** Every task of the event is unlocked. */
    val isAllUnlocked: Boolean
        get() {
            val ids = cardEventSaveInfo.taskIdList.ifEmpty { resList.map { it.id } }
            return ids.isNotEmpty() && cardEventSaveInfo.unlockedTaskIdList.containsAll(ids)
        }

    fun recordShownGuideDialog() {
        cardEventSaveInfo.shownGuideDialog = true
        saveCardEventSaveInfo()
    }

    fun updateTaskIdList(taskIds: ArrayList<String>) {
        cardEventSaveInfo.taskIdList = ArrayList(taskIds)
        saveCardEventSaveInfo()
    }

    /** Whether the event's pictures were bought; true once bought (kept in "misc_prefs"). */
    fun getPurchaseLiveData(): LiveData<Boolean> =
        purchase ?: MutableLiveData(PrefUtils.getBoolean(PaintingApplication.instance, "prefCardEventPurchased_$id", false))
            .also { purchase = it }

    companion object {
        /** The card events known, by id (filled by the event list). */
        @JvmField
        val cardInfoMap: MutableMap<String, CardEventInfo> = LinkedHashMap()

        @JvmField
        val companion = this

        /** The first event collecting props now, or null. */
        @JvmStatic
        val activateEvent: CardEventInfo?
            get() = cardInfoMap.values.firstOrNull { it.isEnableCollecting }

        @JvmStatic
        fun getEvent(id: String?): CardEventInfo? = id?.let { cardInfoMap[it] }

        /** The last event that collects props, or null. */
        @JvmStatic
        fun getLastCollectingEvent(): CardEventInfo? = cardInfoMap.values.lastOrNull { it.isEnableCollecting }

        @JvmStatic
        fun putEvents(events: Collection<CardEventInfo>) {
            events.forEach { event -> event.id?.let { cardInfoMap[it] = event } }
        }
    }
}
