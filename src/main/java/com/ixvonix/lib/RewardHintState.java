package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The reward hints the player holds, starting from the stored count (or the default when none is
 * stored yet).
 */
public final class RewardHintState {
    public final MutableLiveData<Integer> count = new MutableLiveData<>(
            Prefs.getPreferences().getInt("prefRewardHintCount", RewardHintManager.defaultRewardHintCount));
}
