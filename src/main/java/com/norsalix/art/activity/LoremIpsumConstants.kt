package com.norsalix.art.activity

/** Whether this build ships the placeholder-text scene pack (scene_pack_ver 1) instead of the real one (0). */
object LoremIpsumConstants {
    const val enableLoremIpsum: Boolean = false
}
