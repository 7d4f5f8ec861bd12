package com.norsalix.art.activity

/** The prizes of the last hint grant; null when there are none. */
object HintMainData {
    private var hintRet: List<DrawCardResultItem>? = null

    @JvmStatic
    fun setHintRet(result: List<DrawCardResultItem>?) {
        hintRet = result
    }
}
