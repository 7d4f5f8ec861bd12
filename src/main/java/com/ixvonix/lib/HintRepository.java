package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

/**
 * The hints as the store dialogs watch them through BillingViewModel: whether unlimited hints are
 * held (RewardHintManager's state, set when they are granted or taken back).
 */
public final class HintRepository {
    /** True while unlimited hints are held. */
    public final LiveData<Boolean> hintStatus = RewardHintManager.unlimitedHintsLiveData;

    /** hintStatus as the promotion store names it. */
    public LiveData<Boolean> getHintsData() {
        return hintStatus;
    }
}
