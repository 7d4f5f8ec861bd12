package com.norsalix.art.activity

import kotlinx.coroutines.flow.MutableStateFlow

/** State other screens watch: the last card draw (its prizes as text), null before any. */
object PrefHelper {
    @JvmField
    val drawCardInfoFlow: MutableStateFlow<String?> = MutableStateFlow(null)
}
