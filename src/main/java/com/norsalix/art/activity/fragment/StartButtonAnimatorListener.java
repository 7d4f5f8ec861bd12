package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** When the princess event's start-button pulse ends or is cancelled, the button is left at full size. */
public final class StartButtonAnimatorListener extends AnimatorListenerAdapter {
    private final PrincessEventFragment fragment;

    public StartButtonAnimatorListener(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View start = fragment.startContainer;
        if (start != null) {
            start.setScaleX(1f);
            start.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
