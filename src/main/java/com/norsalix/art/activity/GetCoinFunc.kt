package com.norsalix.art.activity

/** The prizes of the last coin grant, shown by the reward screen. */
object GetCoinFunc {
    @JvmStatic
    var showItems: ArrayList<DrawCardResultItem> = ArrayList()
}
