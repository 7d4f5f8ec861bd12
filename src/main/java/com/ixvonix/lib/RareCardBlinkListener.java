package com.ixvonix.lib;

import android.view.animation.Animation;

/**
 * The listener of the lucky-flop rare card's blinking border: the blink ends opaque by itself, so
 * nothing is done at its start, repeats or end.
 */
public final class RareCardBlinkListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
