package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils

/**
 * A badge event as the server describes it: its tasks (resList) and the images of its screen.
 * The player's progress (tasks finished, first picture unlocked, guide seen) is its save info,
 * kept in "misc_prefs".
 */
class BadgeEventInfo(
    var id: String = "",
    var resList: List<PaintingTaskBrief> = emptyList(),
    /** A test event (the developer screen's). */
    var isDebugging: Boolean = false,
    var badgeBg: String? = null,
    var badgeBgArea: String? = null,
    var badgeDownloadButton: String? = null,
    var badgeDownloadButtonUnable: String? = null,
    var badgeStartButton: String? = null,
    var badgeStartButtonUnable: String? = null,
    var badgeTopBg: String? = null,
    var badgeTopImgBright: String? = null,
    var badgeTopImgGray: String? = null
) {
    /** The player's state in the event. */
    class SaveInfo(
        var finishedTaskIdSet: MutableSet<String> = HashSet(),
        var unlockFirstPic: Boolean = false,
        var shownGuideDialog: Boolean = false,
        var taskIdList: MutableList<String> = ArrayList()
    )

    @Transient
    private var saveInfo: SaveInfo? = null

    private fun saveKey() = "prefBadgeEventSaveInfo_$id"

    val badgeEventSaveInfo: SaveInfo
        get() = saveInfo ?: (PrefUtils.getString(saveKey())?.let { Gson().fromJson(it, SaveInfo::class.java) } ?: SaveInfo())
            .also { saveInfo = it }

    private fun save() = PrefUtils.putString(saveKey(), Gson().toJson(badgeEventSaveInfo))

    /** Every task of the event is finished. */
    fun isFinishedAllTasks(): Boolean {
        val ids = badgeEventSaveInfo.taskIdList.ifEmpty { resList.map { it.id } }
        return ids.isNotEmpty() && badgeEventSaveInfo.finishedTaskIdSet.containsAll(ids)
    }

    fun recordTaskDone(taskId: String?) {
        if (taskId == null) return
        badgeEventSaveInfo.finishedTaskIdSet.add(taskId)
        save()
    }

    fun recordUnlockFirstPic() {
        badgeEventSaveInfo.unlockFirstPic = true
        save()
    }

    fun recordShownGuideDialog() {
        badgeEventSaveInfo.shownGuideDialog = true
        save()
    }

    fun updateTaskIdList(taskIds: ArrayList<String>) {
        badgeEventSaveInfo.taskIdList = ArrayList(taskIds)
        save()
    }

    companion object {
        /** The badge events known, by id (filled by the event list). */
        @JvmField
        val badgeInfoMap: MutableMap<String, BadgeEventInfo> = LinkedHashMap()

        @JvmStatic
        fun getEvent(id: String?): BadgeEventInfo? = id?.let { badgeInfoMap[it] }

        @JvmStatic
        fun putEvents(events: Collection<BadgeEventInfo>) {
            events.forEach { badgeInfoMap[it.id] = it }
        }
    }
}
