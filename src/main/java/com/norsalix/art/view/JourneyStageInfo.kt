package com.norsalix.art.view

/** The stages of the journey event, by number. */
enum class JourneyStageInfo(val stage: Int) {
    FOREST(1), CASTLE(2), GRAVEYARD(3), MANOR(4);

    companion object {
        @JvmStatic
        fun fromStage(stage: Int): JourneyStageInfo? = values().firstOrNull { it.stage == stage }
    }
}
