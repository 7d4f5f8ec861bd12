package com.norsalix.art.model

/** The sign-in record saved as JSON: days signed so far and the date of the last sign-in. */
class SignRecordInfo(var signedCount: Int = 0, var lastSignDate: String? = null)
