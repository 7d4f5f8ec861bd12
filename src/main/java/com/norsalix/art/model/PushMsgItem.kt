package com.norsalix.art.model

/** One push message: its title, its text and its notification style. */
class PushMsgItem(
    var title: String? = null,
    var subTitle: String? = null,
    var style: Int = 0
)
