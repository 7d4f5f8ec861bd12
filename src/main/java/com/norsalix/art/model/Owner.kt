package com.norsalix.art.model

import java.io.Serializable

/** The user who uploaded a user picture: name and avatar URL, as the server lists them. */
class Owner(
    var name: String? = null,
    var avatar: String? = ""
) : Serializable
