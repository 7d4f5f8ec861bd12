package com.norsalix.art.model

/** A sign-in day's state as stored in ItemSignInfo.status. */
enum class SignStatusEnum(val value: Int) {
    SIGN_STATUS_NOT_SIGNED(0),
    SIGN_STATUS_SIGNED(1)
}
