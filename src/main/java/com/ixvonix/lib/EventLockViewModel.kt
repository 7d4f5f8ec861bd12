package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.ExecuteStatus

/** The event tab stays locked until the user has finished a first picture. */
class EventLockViewModel : ViewModel() {
    fun isLocked(context: Context): Boolean =
        TaskStore.instance.taskStates.value.orEmpty().values.none { it == ExecuteStatus.Done }
}
