package com.norsalix.art.activity.fragment

/** The cloud-sync prompt's outcome for its caller. */
class CloudSyncDialog {
    /** Told when the user cancels the sync prompt. */
    fun interface Callback {
        fun onCancel()
    }
}
