package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.model.PaintingTaskBrief;

/** The theme screen's unlock dialog from startRewardUnlock; the video goes through unlockWithAd. */
public final class RewardDialogListener extends WatchAdDialogListener {
    public RewardDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        super(activity, task, fragmentManager);
    }

    @Override
    protected void playUnlockAd() {
        themeActivity.unlockWithAd(task);
    }
}
