package com.ixvonix.lib;

/**
 * What diamonds are spent on: DEFAULT is the reward-loading dialog's "use diamonds" unlock,
 * TASK_UNLOCK a locked picture unlocked from the task list. Both cost the picture unlock price.
 */
public enum DiamondType {
    DEFAULT,
    TASK_UNLOCK;

    /** The diamonds one spend of this type takes. */
    public int getCost() {
        return DiamondConfig.unlockPicsCost;
    }
}
