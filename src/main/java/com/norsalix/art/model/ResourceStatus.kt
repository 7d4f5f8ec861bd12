package com.norsalix.art.model

/**
 * Where a task's downloadable resource (a user picture's painting data) stands on this device:
 * not fetched, being fetched, fetched, or fetched and ready to play.
 */
enum class ResourceStatus {
    None,
    Downloading,
    Downloaded,
    Ready
}
