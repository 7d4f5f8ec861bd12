package com.ixvonix.lib;

import android.os.CountDownTimer;

/** A countdown of the playing-time reward screen; the screen cancels it when it is destroyed. */
public abstract class PlayingTimeCountDownTimer extends CountDownTimer {
    public PlayingTimeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
