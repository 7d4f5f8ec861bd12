package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.ExecuteStatus

/** The painting status of the tasks as last saved (TaskStore), shared by the screens that list them. */
class SharedTaskViewModel : ViewModel() {
    @JvmField
    val data: LiveData<Map<String, ExecuteStatus>> = TaskStore.instance.taskStates
}
