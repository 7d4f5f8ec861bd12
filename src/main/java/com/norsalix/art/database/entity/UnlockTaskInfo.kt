package com.norsalix.art.database.entity

/** A task the user unlocked (by an ad, diamonds or a purchase): its id, how, and when. */
class UnlockTaskInfo(
    @JvmField val taskId: String,
    @JvmField val source: String?,
    @JvmField val unlockTime: Long
)
