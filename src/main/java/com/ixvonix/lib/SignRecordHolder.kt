package com.ixvonix.lib

import com.norsalix.art.model.SignRecordInfo

/** Holds the loaded sign-in record. */
class SignRecordHolder(private val recordInfo: SignRecordInfo) {
    fun getRecordInfo(): SignRecordInfo = recordInfo
}
