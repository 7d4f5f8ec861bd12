package com.ixvonix.lib

import android.content.Context
import android.util.Log

/**
 * Keeps the cloud copy current: when data of a type changes ("type_shared_preference", ...) and
 * the user syncs with the cloud (signed in, sync state SYNCED), this device's data is uploaded
 * again (CloudSyncManager).
 */
object DataSyncManager {
    private const val TAG = "DataSyncManager"

    /** Data of the type changed on this device: the cloud copy is brought up to date. */
    @JvmStatic
    fun markChanged(context: Context, type: String) = requestSync(context, type)

    @JvmStatic
    fun sync(context: Context, type: String) = requestSync(context, type)

    @JvmStatic
    fun requestSync(context: Context, type: String) {
        if (!CloudSyncManager.isEnabled() || CloudSyncManager.getSyncState(context) != "SYNCED") return
        CloudSyncManager.startSync(context, object : CloudSyncManager.SyncCallback {
            override fun onSyncSuccess(time: Long) {
                Log.d(TAG, "$type synced")
            }

            override fun onSyncFailed(e: Throwable) {
                Log.d(TAG, "$type sync failed: $e")
            }
        })
    }
}
