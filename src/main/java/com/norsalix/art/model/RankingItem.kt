package com.norsalix.art.model

import java.io.Serializable

/**
 * One ranking as the server lists it: its key (the name of its task list), title, comment, banner
 * image and when it is next updated.
 */
class RankingItem(
    var key: String? = null,
    var name: String? = null,
    var comment: String? = null,
    var banner: String? = null,
    var updateTime: String = ""
) : Serializable
