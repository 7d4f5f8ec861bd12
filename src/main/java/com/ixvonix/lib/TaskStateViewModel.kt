package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.ExecuteStatus

/** The saved state of every task the store wrote, by id; it follows each save. */
class TaskStateViewModel(application: Application) : AndroidViewModel(application) {
    fun getState(): LiveData<Map<String, ExecuteStatus>> = TaskStore.instance.taskStates
}
