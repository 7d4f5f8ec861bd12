package com.ixvonix.lib

import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo

/** Records an unlocked task in the app's database (in the background); the unlock lists follow. */
object TaskUnlockRepository {
    @JvmStatic
    fun unlockTask(taskId: String?, source: String) {
        if (taskId == null) return
        AppDatabase.executor.execute {
            AppDatabase.getInstance().unlockTaskDao().insert(UnlockTaskInfo(taskId, source, System.currentTimeMillis()))
        }
    }
}
