package com.norsalix.art.activity

/** Names of the activity-dialog events sent through EventProxy. */
object ActivityEvent {
    const val evt_show_dialog = "evt_show_dialog"
    const val evt_dialog_active = "evt_dialog_active"
}
