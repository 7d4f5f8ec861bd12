/*
 * Holds six event names, each with a value spelled exactly like the constant's own name. The
 * string values are what get passed, so renaming a constant alone leaves them unchanged.
 */
package com.norsalix.art.activity

/** Names of the general events sent through EventProxy. */
object BaseEvent {
    const val evt_admob_ad_inspector = "evt_admob_ad_inspector"
    const val evt_test_push_local = "evt_test_push_local"
    const val evt_test_push_online = "evt_test_push_online"
    const val evt_unlock_card = "evt_unlock_card"
    const val evt_watch_ad_done = "evt_watch_ad_done"
    const val evt_watch_ad_fail = "evt_watch_ad_fail"
}
