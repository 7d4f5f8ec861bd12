package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import android.view.View;

import kotlin.Pair;

import java.util.List;

/**
 * The swim event's unlock video played from the unlock dialog (UnlockAdAction): once it was
 * watched to the reward, the first card still locked is unlocked, as a card's own unlock video does.
 */
public final class RewardedAdShowListener extends RewardedAdHelper.Listener {
    public final SwimEventFragment fragment;

    public RewardedAdShowListener(SwimEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewarded(int amount, String type) {
        PaintingTaskBrief first = null;
        List<Pair<PaintingTaskBrief, View>> pending = fragment.getPendingCards();
        synchronized (pending) {
            if (!pending.isEmpty()) {
                first = pending.get(0).getFirst();
            }
        }
        if (first != null) {
            new UnlockAdResultCallback(fragment, first).onRewarded(amount, type);
        }
    }
}
