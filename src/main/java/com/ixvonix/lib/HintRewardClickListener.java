package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

/**
 * Click on the hint reward's claim button of a scratched slot: hands the slot's reward to the area's listener, if one is
 * set. The kind number is the dispatcher branch the area passes in.
 */
public final class HintRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final ScratchcardScratchAreaView view;
    public final ScratchcardReward reward;

    public HintRewardClickListener(int kind, ScratchcardScratchAreaView view, ScratchcardReward reward) {
        this.kind = kind;
        this.view = view;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {
        ScratchcardScratchAreaView.ScratchAreaListener listener = view.getListener();
        if (listener != null) {
            listener.onHintRewardClick(reward);
        }
    }
}
