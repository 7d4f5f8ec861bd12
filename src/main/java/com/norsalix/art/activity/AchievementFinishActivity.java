/*
 * Sets up the achievement screen's entrance. It gathers the card's title, image, three stars and
 * description into one AchievementViews and hides the double-reward button. It then chains two 500
 * ms animators running from 0 to 1, so the card's run finishes before the button's begins.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.ixvonix.lib.AchievementViews;
import com.ixvonix.lib.AnimatorUpdateDispatcher;

/**
 * Shown when an achievement is reached: the card fades in (AnimatorUpdateDispatcher kind 2), then the double-reward button (kind 0).
 */
public final class AchievementFinishActivity extends BaseActivity {
    public View clDoubleRewardBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_finish);
        AchievementViews views = new AchievementViews(findViewById(R.id.tv_title), findViewById(R.id.iv_image),
                findViewById(R.id.iv_star1), findViewById(R.id.iv_star2), findViewById(R.id.iv_star3),
                findViewById(R.id.tv_description));
        clDoubleRewardBtn = findViewById(R.id.cl_double_reward_btn);
        // The button starts fully transparent so it stays unseen for the first 500 ms, until its
        // own animator runs.
        clDoubleRewardBtn.setAlpha(0f);
        ValueAnimator cardAnimator = ValueAnimator.ofFloat(0f, 1f);
        cardAnimator.addUpdateListener(new AnimatorUpdateDispatcher(views, 2));
        cardAnimator.setDuration(500L);
        ValueAnimator buttonAnimator = ValueAnimator.ofFloat(0f, 1f);
        buttonAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        buttonAnimator.setDuration(500L);
        AnimatorSet set = new AnimatorSet();
        // playSequentially starts the button's animator only when the card's has ended, so the
        // whole entrance takes about 1000 ms.
        set.playSequentially(cardAnimator, buttonAnimator);
        set.start();
    }
}
