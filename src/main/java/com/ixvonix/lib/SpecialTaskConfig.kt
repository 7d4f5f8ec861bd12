package com.ixvonix.lib

/**
 * The switch for special (event) tasks: while on, a locked special task is unlocked by a rewarded
 * video before it can be painted.
 */
object SpecialTaskConfig {
    @JvmField
    var isSpecialTaskUnlockEnabled = true
}
