package com.norsalix.art.activity

/**
 * One prize of a card draw: its kind, its id and how many. As text each prize is
 * "kind;id;count" and prizes are separated by '|'.
 */
class DrawCardResultItem(val kind: String, val id: String, val count: Int) {
    override fun toString(): String = "$kind;$id;$count"

    companion object {
        @JvmStatic
        fun decodeVal(text: String): MutableList<DrawCardResultItem> =
            text.split('|').filter { it.isNotBlank() }.map { entry ->
                val fields = entry.split(';')
                DrawCardResultItem(fields[0], fields.getOrElse(1) { "" }, fields.getOrElse(2) { "0" }.toIntOrNull() ?: 0)
            }.toMutableList()

        /** A prize from its numeric kind and its fields: id, kind name and count. */
        @JvmStatic
        fun encodeVal(kind: Int, fields: MutableList<Any>): DrawCardResultItem =
            DrawCardResultItem(
                "${fields.getOrElse(1) { kind }}_$kind",
                fields.getOrElse(0) { "" }.toString(),
                fields.getOrElse(2) { 0 }.toString().toIntOrNull() ?: 0
            )
    }
}
