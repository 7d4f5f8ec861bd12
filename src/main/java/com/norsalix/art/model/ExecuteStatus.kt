package com.norsalix.art.model

/** How far a task is painted: not started, started, or finished. */
enum class ExecuteStatus {
    None, Processing, Done
}
