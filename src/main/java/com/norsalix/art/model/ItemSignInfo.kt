package com.norsalix.art.model

/** One day of the sign-in calendar: its index (1-based) and its SignStatusEnum value. */
class ItemSignInfo(val dayIndex: Int, var status: Int = SignStatusEnum.SIGN_STATUS_NOT_SIGNED.value)
