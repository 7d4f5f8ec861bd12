package com.norsalix.art.model

/**
 * What one scratchcard slot holds: the slot's index on the card, the reward type (0 and 1 hints,
 * 2 an ad ticket, 3 thanks, 4 a picture, 5 card-event props, 6 and 7 story keys, 8 to 10 a year,
 * month or week subscription discount) and, for a picture, its task.
 */
class ScratchcardReward(
    val index: Int,
    val rewardType: Int,
    val taskBrief: PaintingTaskBrief? = null
)
