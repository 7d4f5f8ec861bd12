package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus

/**
 * Follows the open task's saved state: when it turns Done and had no saved paint when first seen,
 * the task was done in one sitting (reported with the screen's duration).
 */
class TaskStateHandler(val activity: PaintingTaskActivity, val taskId: String) {
    private var firstStatus: ExecuteStatus? = null
    private var seen = false

    fun invoke(states: Map<String, ExecuteStatus>?) {
        val status = states?.get(taskId)
        if (!seen) {
            seen = true
            firstStatus = status
        }
        if (status == ExecuteStatus.Done && (firstStatus == null || firstStatus == ExecuteStatus.None)) {
            activity.oneTimeDone = true
        }
    }
}
