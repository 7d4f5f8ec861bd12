package com.norsalix.art.model

/**
 * A module of the library: a named group of pictures (its tasks are the server's task list under
 * the module's id), with its cover and its kind (moduleType picks the detail screen's layout).
 */
class Module(
    var id: String = "",
    var title: String? = null,
    var moduleImage: String? = null,
    var moduleType: Int = 0
)
