package com.norsalix.art.model

/** The page a remote task-list entry leads to, as its targetPage number. */
enum class TargetPageEnum(val value: Int) {
    TARGET_PAGE_CATEGORY(1),
    TARGET_PAGE_THEME(2),
    TARGET_PAGE_MODULE(3)
}
