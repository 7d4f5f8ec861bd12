package com.norsalix.art.model

import com.norsalix.art.PaintingApplication
import com.norsalix.art.request.RequestManager

/**
 * A theme from the game server: its title, description, banner, the days it runs and the rewards
 * for finishing its pictures. Its pictures are the server's task list under the theme's id.
 */
class Theme(
    var id: String = "",
    var title: String? = null,
    var description: String? = null,
    private var banner: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var rewards: List<ThemeReward>? = null
) {
    /** The banner's address on the game server. */
    fun getBannerImage(): String? = RequestManager.fileUrl(PaintingApplication.instance, banner)

    /** The days the theme runs, "start - end"; one of them alone when the other is missing. */
    fun getDisplayDuration(): CharSequence =
        listOfNotNull(startDate?.takeIf { it.isNotEmpty() }, endDate?.takeIf { it.isNotEmpty() }).joinToString(" - ")

    /**
     * The rewards this user can get: hints always; ad tickets only for a user who sees ads
     * ([noVip]) and holds no ticket ([noTicket]); card props only while the active card event
     * collects them ([collecting]).
     */
    fun getRewardList(noVip: Boolean, noTicket: Boolean, collecting: Boolean): List<ThemeReward> =
        rewards.orEmpty().filter {
            when (it.rewardType) {
                0 -> true
                1 -> noVip && noTicket
                2 -> collecting
                else -> false
            }
        }
}
