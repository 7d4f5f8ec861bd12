package com.ixvonix.lib

/** One colour of the painting's list: its group number, colour and how many of its sections are painted. */
class GroupIdItem(
    @JvmField val groupId: Int,
    @JvmField val color: Int,
    @JvmField val sectionCount: Int,
    @JvmField val executedCount: Int
)
