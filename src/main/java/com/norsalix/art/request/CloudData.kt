package com.norsalix.art.request

/**
 * The data a user keeps in the cloud: the synced preferences with the device that wrote them and
 * when.
 */
class CloudData(
    var device: String? = null,
    var time: Long = 0,
    var prefs: Map<String, CloudValue> = emptyMap()
)

/**
 * One synced preference: its type ("boolean", "int", "long", "float", "string" or "set") and its
 * value as text, or the members of a string set.
 */
class CloudValue(
    var type: String = "string",
    var value: String? = null,
    var set: List<String>? = null
)

/** The cloud's answer about a user's copy: whether there is one, and its device, time and keys. */
class CloudDeviceInfo(
    var hasData: Boolean = false,
    var device: String? = null,
    var time: Long = 0,
    var keys: List<String> = emptyList()
)
