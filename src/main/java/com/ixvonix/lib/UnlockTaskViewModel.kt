package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo

/** The tasks the user has unlocked, from the app's database, kept current as tasks are unlocked. */
class UnlockTaskViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val unlockTaskInfos: LiveData<List<UnlockTaskInfo>> = AppDatabase.getInstance(application).unlockTaskDao().liveData

    fun getUnlockTasks(): LiveData<List<UnlockTaskInfo>> = unlockTaskInfos

    fun getUnlockTaskInfos(): LiveData<List<UnlockTaskInfo>> = unlockTaskInfos
}
