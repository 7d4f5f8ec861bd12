package com.norsalix.art.activity

/**
 * Reads the developer access code ("key=value" pairs separated by ';', e.g. "level=1;team=3")
 * into its numeric values.
 */
object DigestUtil {
    class Clean(private val values: Map<String, Int>) {
        /** The value stored under the key, 0 when absent or not a number. */
        fun isDegreeVal(key: String): Int = values[key] ?: 0
    }

    @JvmStatic
    fun getClean(code: String?): Clean {
        val values = HashMap<String, Int>()
        code?.split(';')?.forEach { part ->
            val pair = part.split('=', limit = 2)
            if (pair.size == 2) {
                pair[1].trim().toIntOrNull()?.let { values[pair[0].trim()] = it }
            }
        }
        return Clean(values)
    }
}
