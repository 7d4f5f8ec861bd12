package com.ixvonix.lib

import kotlin.random.Random

/** The app's shared random source (scatter of the flying coins). */
object RandomProvider {
    @JvmField
    val instance: Random = Random.Default
}
