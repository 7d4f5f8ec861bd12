package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * The periodical free-hint setting: whether it is on, how many hints each fill grants, and when
 * the last fill was. Read from the preferences when the state is made and on each refresh.
 */
public final class PeriodicalHintState {
    public static final Config config = new Config();

    public PeriodicalHintState() {
        refresh();
    }

    /** Reads the setting again from the preferences. */
    public static void refresh() {
        SharedPreferences prefs = Prefs.getPreferences();
        config.enable = prefs.getBoolean("prefPeriodicalHintEnable", false);
        config.countPerTime = prefs.getInt("prefPeriodicalHintCount", 0);
        config.lastFillTime = prefs.getLong("prefPeriodicalHintFillTimestamp", 0L);
    }

    public static final class Config {
        private boolean enable;
        private int countPerTime;
        private long lastFillTime;

        public boolean getEnable() {
            return enable;
        }

        public int getCountPerTime() {
            return countPerTime;
        }

        public long getLastFillTime() {
            return lastFillTime;
        }

        public void setLastFillTime(long lastFillTime) {
            this.lastFillTime = lastFillTime;
        }
    }
}
