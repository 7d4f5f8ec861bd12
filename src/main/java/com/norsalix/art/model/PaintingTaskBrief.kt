package com.norsalix.art.model

import java.io.Serializable

/**
 * One task (picture) as the server lists it.
 */
class PaintingTaskBrief(
    var id: String = "",
    var title: String? = null,
    var preview: String? = null,
    /** 0 for a picture, 1 for a wallpaper. */
    var taskType: Int = 0,
    /** 1 when the painting screen offers the gray highlight. */
    var showGray: Int = 0,
    /** URL of the music played while painting, or null. */
    var music: String? = null,
    /** The library category the task is listed under. */
    var category: String? = null
) : Serializable
