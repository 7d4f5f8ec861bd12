package com.ixvonix.lib

/** Remembers the tasks unlocked by a video (their unlock keys, in "misc_prefs"). */
object UnlockRecorder {
    const val PREF_UNLOCKED = "prefAdUnlockedTasks"

    @JvmStatic
    fun record(unlockKey: String) {
        val context = AppContextHolder.getContext()
        val keys = HashSet(PrefUtils.getStringSet(context, PREF_UNLOCKED))
        keys.add(unlockKey)
        PrefUtils.putStringSet(context, PREF_UNLOCKED, keys)
    }
}
