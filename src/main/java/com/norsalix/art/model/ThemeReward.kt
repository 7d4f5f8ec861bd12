package com.norsalix.art.model

/**
 * One reward for finishing a theme: its type (0 hints, 1 ad tickets, 2 the active card event's
 * props) and how many.
 */
class ThemeReward(
    var rewardType: Int = 0,
    var rewardCount: Int = 0
)
