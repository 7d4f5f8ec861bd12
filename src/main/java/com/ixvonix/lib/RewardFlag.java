package com.ixvonix.lib;

/**
 * Whether the rewarded video of one unlock paid out; its listener sets it on the reward and reads
 * it when the video closes.
 */
public final class RewardFlag {
    public boolean rewarded;
}
