package com.norsalix.art.model

/** The page a remote task-list entry leads to. */
enum class TargetPageEnum(val value: String) {
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_THEME("theme"),
    TARGET_PAGE_MODULE("module")
}
