package com.ixvonix.lib;

/** Whether the reward of the video being shown has been earned; shared by its callbacks. */
public final class RewardState {
    public boolean rewarded;
}
