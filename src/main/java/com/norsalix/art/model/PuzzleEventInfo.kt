package com.norsalix.art.model

/** A puzzle event: its tasks and which of them the player finished. */
class PuzzleEventInfo(
    var id: String? = null,
    var isFromServer: Boolean = false,
    var resList: List<PaintingTaskBrief> = emptyList(),
    var puzzleEventSaveInfo: SaveInfo = SaveInfo()
) {
    class SaveInfo(var finishedTaskIdSet: MutableSet<String> = HashSet())

    companion object {
        /** The puzzle events known, by id. */
        @JvmField
        val puzzleInfoMap: MutableMap<String, PuzzleEventInfo> = LinkedHashMap()
    }
}
