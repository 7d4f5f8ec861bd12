package com.ixvonix.lib

import android.content.Context

/**
 * Marks a kind of local data (settings, preferences, ...) as changed, so the next cloud backup
 * uploads it. The pending kinds are kept in "data_backup" until the backup takes them.
 */
object DataBackup {
    const val PREFS = "data_backup"
    const val KEY_PENDING = "pending_types"

    @JvmStatic
    fun notifyDataChanged(context: Context, type: String) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val pending = HashSet(prefs.getStringSet(KEY_PENDING, emptySet()) ?: emptySet())
        if (pending.add(type)) prefs.edit().putStringSet(KEY_PENDING, pending).apply()
    }

    @JvmStatic
    fun pendingTypes(context: Context): Set<String> =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getStringSet(KEY_PENDING, emptySet()) ?: emptySet()
}
