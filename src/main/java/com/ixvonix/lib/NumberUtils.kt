@file:JvmName("NumberUtils")

package com.ixvonix.lib

import kotlin.math.roundToInt

/** Rounds to the nearest whole number (halves away from zero), as Kotlin's roundToInt does. */
fun roundToInt(value: Float): Int = value.roundToInt()
