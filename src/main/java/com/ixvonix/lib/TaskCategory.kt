package com.ixvonix.lib

/** The library category a task is listed under. */
class TaskCategory(@JvmField val taskId: String, @JvmField val category: String?)
