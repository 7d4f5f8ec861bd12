/*
 * A process-wide SQLiteOpenHelper that creates three tables and builds one DAO per table around
 * itself. Unlocked tasks can be read by direct queries or through a LiveData list, which the DAO
 * reloads after each insert. Execute states are keyed upserts. The companion's single-thread
 * executor runs background loads, and getInstance guards creation of the only instance.
 */
package com.norsalix.art.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonix.lib.ResourceStateDaoImpl
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.UnlockTaskInfo
import java.util.concurrent.Executors

/**
 * The app's database on Android's SQLite: the unlocked tasks, each task's painting status, and the
 * user pictures' rows. One instance per process (getInstance).
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, NAME, null, VERSION) {

    /**
     * All DAOs share this helper, so they use the one database connection it opens and caches.
     */
    private val unlockTaskDao = UnlockTaskDao(this)
    private val executeStateDao = ExecuteStateDao(this)
    private val resourceStateDao = ResourceStateDaoImpl(this)

    override fun onCreate(db: SQLiteDatabase) {
        // task_id is the primary key, so inserting a task that is already unlocked replaces its
        // source and time instead of adding a row.
        db.execSQL("CREATE TABLE unlock_task_info (task_id TEXT PRIMARY KEY NOT NULL, source TEXT, unlock_time INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE execute_state (id TEXT PRIMARY KEY NOT NULL, status TEXT NOT NULL, update_time INTEGER NOT NULL)")
        db.execSQL(ResourceStateDaoImpl.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every upgrade drops all three tables and recreates them empty, whatever oldVersion was.
        db.execSQL("DROP TABLE IF EXISTS unlock_task_info")
        db.execSQL("DROP TABLE IF EXISTS execute_state")
        db.execSQL("DROP TABLE IF EXISTS resource_state")
        onCreate(db)
    }

    fun unlockTaskDao(): UnlockTaskDao = unlockTaskDao

    fun executeStateDao(): ExecuteStateDao = executeStateDao

    fun resourceStateDao(): ResourceStateDaoImpl = resourceStateDao

    /** The unlocked tasks. Writes post the new list to [liveData]. */
    class UnlockTaskDao internal constructor(private val helper: SQLiteOpenHelper) {
        private val data = MutableLiveData<List<UnlockTaskInfo>>()
        /**
         * Guarded by synchronized(this), so only the first read of liveData starts a load.
         */
        private var loaded = false

        /** All unlocked tasks, loaded on first observation and kept current by [insert]. */
        val liveData: LiveData<List<UnlockTaskInfo>>
            get() {
                synchronized(this) {
                    if (!loaded) {
                        loaded = true
                        // The query runs on the executor, outside the lock. postValue hands the
                        // list to the main thread, so observers attached before the query ends
                        // still receive it.
                        executor.execute { data.postValue(getAll()) }
                    }
                }
                return data
            }

        fun getAll(): List<UnlockTaskInfo> {
            val list = ArrayList<UnlockTaskInfo>()
            // Sorted by unlock_time ascending, so the earliest unlock comes first.
            helper.readableDatabase.query("unlock_task_info", arrayOf("task_id", "source", "unlock_time"), null, null, null, null, "unlock_time")
                .use { c -> while (c.moveToNext()) list.add(UnlockTaskInfo(c.getString(0), c.getString(1), c.getLong(2))) }
            return list
        }

        /**
         * True if at least one row matches. It runs on the caller's thread.
         */
        fun isUnlocked(taskId: String): Boolean =
            helper.readableDatabase.query("unlock_task_info", arrayOf("task_id"), "task_id = ?", arrayOf(taskId), null, null, null)
                .use { it.moveToFirst() }

        fun insert(info: UnlockTaskInfo) {
            val values = ContentValues().apply {
                put("task_id", info.taskId)
                put("source", info.source)
                put("unlock_time", info.unlockTime)
            }
            helper.writableDatabase.insertWithOnConflict("unlock_task_info", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            // Re-reads the whole table on the caller's thread and posts it even if liveData was
            // never read. A later first read of liveData then queues one more full load.
            data.postValue(getAll())
        }
    }

    /** Each task's painting status on this device. */
    class ExecuteStateDao internal constructor(private val helper: SQLiteOpenHelper) {
        fun put(state: ExecuteState) {
            val values = ContentValues().apply {
                put("id", state.id)
                put("status", state.status)
                put("update_time", state.updateTime)
            }
            // One row per id, and the latest put replaces the earlier one.
            helper.writableDatabase.insertWithOnConflict("execute_state", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        /**
         * Null when no row has this id.
         */
        fun get(id: String): ExecuteState? =
            helper.readableDatabase.query("execute_state", arrayOf("id", "status", "update_time"), "id = ?", arrayOf(id), null, null, null)
                .use { c -> if (c.moveToFirst()) ExecuteState(c.getString(0), c.getString(1), c.getLong(2)) else null }

        /** The states with the given status, newest first. */
        fun getByStatus(status: String): List<ExecuteState> {
            val list = ArrayList<ExecuteState>()
            // Newest update_time first. SQLite gives rows with equal times no fixed order.
            helper.readableDatabase.query("execute_state", arrayOf("id", "status", "update_time"), "status = ?", arrayOf(status), null, null, "update_time DESC")
                .use { c -> while (c.moveToNext()) list.add(ExecuteState(c.getString(0), c.getString(1), c.getLong(2))) }
            return list
        }
    }

    companion object {
        const val NAME = "paint_by_number.db"
        /**
         * Raising this value makes onUpgrade run on existing installs, which erases all stored
         * rows.
         */
        const val VERSION = 1

        /** Database work runs here, one job at a time. */
        @JvmField
        val executor = Executors.newSingleThreadExecutor()

        /**
         * Volatile plus the second check inside synchronized is double-checked locking: one thread
         * creates the instance, and later calls read it without taking the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context).also { instance = it } }

        /**
         * Uses PaintingApplication.instance as the context. The helper itself keeps only the
         * application context, so no activity is held.
         */
        @JvmStatic
        fun getInstance(): AppDatabase = getInstance(PaintingApplication.instance)
    }
}
