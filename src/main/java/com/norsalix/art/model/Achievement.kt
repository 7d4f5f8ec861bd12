package com.norsalix.art.model

import java.io.Serializable

/**
 * An achievement as the server lists it: its type, name and the goals of its three stars (for
 * example finished pictures 1, 10, 50), with the user's progress towards them on this device.
 */
class Achievement(
    var type: String = "",
    var name: String? = null,
    var goals: List<Int> = emptyList(),
    @Transient var progress: Int = 0
) : Serializable {
    /** Stars reached: how many goals the progress has met. */
    val stars: Int
        get() = goals.count { progress >= it }
}
