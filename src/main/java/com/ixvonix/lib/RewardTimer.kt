package com.ixvonix.lib

import android.os.CountDownTimer

/** A reward screen's countdown (the screen says what each tick and the end do); cancel stops it. */
abstract class RewardTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
