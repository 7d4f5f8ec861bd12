package com.norsalix.art.activity

/** Told once an account action (such as logging out) has finished. */
fun interface Callback {
    fun onComplete()
}
