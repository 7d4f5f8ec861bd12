package com.ixvonix.lib;

/** The coins (the diamonds the game counts) that rewards grant. */
public final class CoinRewardConfig {
    private CoinRewardConfig() {}

    /** The coins for the player's first feedback, when the build gives no hints for it. */
    public static final int feedbackCoins = 10;
}
