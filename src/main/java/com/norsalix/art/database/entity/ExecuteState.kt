package com.norsalix.art.database.entity

/** How far a task is painted on this device ("None", "Processing", "Done") and when it changed. */
class ExecuteState(
    @JvmField val id: String,
    @JvmField val status: String,
    @JvmField val updateTime: Long
)
