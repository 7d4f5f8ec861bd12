package com.ixvonix.lib

/** The Christmas store's name for a load's state. */
typealias Status = LoadStatus
