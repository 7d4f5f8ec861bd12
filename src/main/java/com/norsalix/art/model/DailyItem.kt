package com.norsalix.art.model

/**
 * One card of the daily list: its key (its pictures are the server's task list under it), its tag
 * (1 bonus, 2 new, 3 vip, 4 popular), title, description and cover.
 */
class DailyItem(
    var key: String? = null,
    var tag: Int = 1,
    var title: String? = null,
    var description: String? = null,
    var image: String? = null
) {
    companion object {
        /** The tag's name as analytics and the task reports use it; "" for an unknown tag. */
        @JvmStatic
        fun getTagName(tag: Int): String = when (tag) {
            1 -> "bonus"
            2 -> "new"
            3 -> "vip"
            4 -> "popular"
            else -> ""
        }
    }
}
