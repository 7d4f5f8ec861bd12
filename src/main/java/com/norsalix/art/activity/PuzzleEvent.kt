package com.norsalix.art.activity

/** Names of the puzzle events sent through EventProxy. */
object PuzzleEvent {
    const val evt_show_reward_props = "evt_show_reward_props"
}
