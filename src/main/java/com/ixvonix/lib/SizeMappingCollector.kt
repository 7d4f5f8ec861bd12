package com.ixvonix.lib

import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps incoming constraints to a size and forwards it; zero constraints are skipped
 * and an unbounded side becomes an undefined dimension.
 */
class SizeMappingCollector(val downstream: FlowCollector<so3>) : FlowCollector<Constraints> {
    override suspend fun emit(value: Constraints) {
        val mapped = when {
            // A zero max side drops the value, so downstream gets nothing, not a zero size.
            value.maxWidth == 0 || value.maxHeight == 0 -> null
            else -> {
                // An unbounded max is Constraints.Infinity, so it becomes uk0.b.
                val width = when (value.hasBoundedWidth) {
                    true -> uk0.a(value.maxWidth)
                    false -> uk0.b
                }
                val height = when (value.hasBoundedHeight) {
                    true -> uk0.a(value.maxHeight)
                    false -> uk0.b
                }
                so3(width, height)
            }
        }
        mapped?.let { downstream.emit(it) }
    }
}
