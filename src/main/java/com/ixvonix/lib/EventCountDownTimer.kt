package com.ixvonix.lib

import android.os.CountDownTimer

/** Counts an event's remaining time down each second: onTick hears the milliseconds left, onDone the end. */
class EventCountDownTimer(millisInFuture: Long, private val tick: (Long) -> Unit, private val done: () -> Unit) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)

    override fun onFinish() = done()
}
