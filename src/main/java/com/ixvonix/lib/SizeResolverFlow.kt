package com.ixvonix.lib

import androidx.compose.ui.unit.Constraints

class SizeResolverFlow(
    upstream: es3<Constraints>
) : y41<so3> {

    val upstream: y41<Constraints> = upstream

    /**
     * Each collect starts its own upstream collection, mapping constraints to sizes.
     */
    override suspend fun collect(collector: z41<so3>) {
        upstream.collect(SizeMappingCollector(collector))
    }
}
