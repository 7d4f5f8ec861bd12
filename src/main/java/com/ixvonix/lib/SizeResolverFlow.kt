/*
 * Turns a constraints state flow into a flow of sizes by wrapping each collector in
 * SizeMappingCollector, which filters and converts every value.
 */
package com.ixvonix.lib

import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SizeResolverFlow(
    upstream: StateFlow<Constraints>
) : Flow<so3> {

    val upstream: Flow<Constraints> = upstream

    override suspend fun collect(collector: FlowCollector<so3>) {
        upstream.collect(SizeMappingCollector(collector))
    }
}
