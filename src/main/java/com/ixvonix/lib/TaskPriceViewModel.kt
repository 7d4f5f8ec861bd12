package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/** The diamond prices of the tasks a screen lists: (task id, price) for each priced task. */
class TaskPriceViewModel(application: Application) : AndroidViewModel(application) {
    private val data = MutableLiveData<List<Pair<String, Int>>>()

    fun prices(): LiveData<List<Pair<String, Int>>> = data

    /** Takes the prices of a newly loaded list. */
    fun setTasks(tasks: List<PaintingTaskBrief>) {
        data.value = tasks.filter { it.diamondPrice > 0 }.map { it.id to it.diamondPrice }
    }
}
