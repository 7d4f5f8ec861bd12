package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus

/** The tasks' painting states from the app's database. */
object ExecuteStateRepository {
    /** The states with the given status, newest first. */
    @JvmStatic
    fun getByStatus(status: ExecuteStatus): List<ExecuteState> =
        AppDatabase.getInstance(PaintingApplication.instance).executeStateDao().getByStatus(status.name)
}
