package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.fragment.EasterFragment;

/** When the Easter egg reward animation ends, it hides and the egg count is shown again. */
public final class RewardAnimationListener extends AnimatorListenerAdapter {
    public final EasterFragment fragment;

    public RewardAnimationListener(EasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        if (fragment.getView() != null) {
            fragment.lottieView.setVisibility(View.GONE);
            fragment.updateOwnCount();
        }
    }
}
