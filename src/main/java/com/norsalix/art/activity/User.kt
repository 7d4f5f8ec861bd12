/*
 * Gives every caller one User, made on the first getInstance call. The stored prefVuid is reused,
 * or else a new UUID with its hyphens removed (32 hex characters) is saved first.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.PrefUtils
import java.util.UUID

/** This install's user: its virtual user id, made once and kept in "misc_prefs". */
class User private constructor(val vuid: String) {
    companion object {
        private var instance: User? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): User {
            // Synchronized, so concurrent first calls make only one id.
            instance?.let { return it }
            val prefs = PrefUtils.getPreferences(AppContextHolder.getContext())
            val id = prefs.getString("prefVuid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString("prefVuid", it).apply()
            }
            return User(id).also { instance = it }
        }
    }
}
