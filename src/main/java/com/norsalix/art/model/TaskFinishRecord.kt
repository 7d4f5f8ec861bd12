package com.norsalix.art.model

/** A finished task and the entrance it was opened from. */
class TaskFinishRecord(var taskId: String, var from: String)
