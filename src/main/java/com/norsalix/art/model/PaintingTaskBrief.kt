package com.norsalix.art.model

import java.io.Serializable

/**
 * One task (picture) as the server lists it.
 */
class PaintingTaskBrief(
    var id: String = "",
    var title: String? = null,
    var preview: String? = null
) : Serializable
