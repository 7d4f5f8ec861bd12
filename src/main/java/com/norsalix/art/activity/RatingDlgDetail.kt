package com.norsalix.art.activity

/** The reasons offered when the player leaves a picture unfinished. */
object RatingDlgDetail {
    @JvmField
    val REASONS: Array<CharSequence> = arrayOf(
        "The picture is too hard",
        "The areas are too small",
        "I don't like this picture",
        "Too many ads",
        "Other"
    )
}
