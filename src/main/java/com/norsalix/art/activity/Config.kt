package com.norsalix.art.activity

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Event configuration delivered through remote config: single entries by key, and lists of
 * entries (JSON arrays of objects) by kind.
 */
object Config {
    const val KIND_SCRATCH_CARD = "scratch_card"

    /** The text held under the key, or null when none is held. */
    @JvmStatic
    fun get(key: String): String? =
        FirebaseRemoteConfigManager.getInstance().getString(key, "").takeIf { it.isNotEmpty() }

    /** The entries of a kind, each a map of its fields, or null when none are held. */
    @JvmStatic
    fun getAll(kind: String): List<Any>? {
        val text = get(kind) ?: return null
        val array = JSONArray(text)
        return (0 until array.length()).map { index ->
            val item = array.get(index)
            if (item is JSONObject) {
                HashMap<String, String>().apply { item.keys().forEach { key -> put(key, item.get(key).toString()) } }
            } else {
                item
            }
        }
    }
}
