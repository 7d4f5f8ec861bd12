package com.norsalix.art.request

/**
 * The envelope of every server answer: code 0 is success, data holds the payload.
 */
class ResultData<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
