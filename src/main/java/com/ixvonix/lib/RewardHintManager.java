/*
 * Keeps the reward hint count and the unlimited-hints flag in shared preferences and mirrors them
 * into LiveData for observers. addRewardHints reads the stored count, adds to it, writes it back
 * and pushes the total to the lazily created RewardHintState. fillPeriodicalHints grants the
 * periodical allowance through addRewardHints at most once per day, and only while periodical
 * hints are enabled. setPeriodicalHintEnabled changes the stored settings, refreshes
 * PeriodicalHintState and then tries a fill. Limits and defaults depend on whether AppFlavor
 * reports the lite build.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Helper class to manage reward hint prefs
 */
public final class RewardHintManager {

    @NotNull
    public static final RewardHintManager INSTANCE = new RewardHintManager();

    /**
     * Lite builds start with 3 hints and other builds with 5; this default applies whenever no
     * count has been stored yet.
     */
    public static final int defaultRewardHintCount = AppFlavor.isLite() ? 3 : 5;
    public static final int periodicalHintCount = AppFlavor.isLite() ? 5 : 15;
    public static final int rewardHintLimit = AppFlavor.isLite() ? 8 : 15;
    public static final int periodicalHintDays = AppFlavor.isLite() ? 1 : 5;
    public static final int defaultUnlimitedFlag = AppFlavor.isLite() ? 1 : 0;
    @NotNull
    public static final MutableLiveData<Boolean> unlimitedHintsLiveData = new MutableLiveData<>();

    @NotNull
    public static final Lazy rewardHintState = LazyKt.lazy(RewardHintStateFactory.INSTANCE);
    @NotNull
    public static final Lazy periodicalHintState = LazyKt.lazy(PeriodicalHintStateFactory.INSTANCE);

    static {
        // Runs when the class is first loaded, so preferences must already be usable by then;
        // observers see the stored flag from the start.
        boolean unlimitedHints = Prefs.getBoolean("prefGrantUnlimitedHints", false);
        unlimitedHintsLiveData.setValue(unlimitedHints);
    }

    public static void addRewardHints(int count) {
        // Zero or negative amounts change nothing; this method only ever adds hints.
        if (count <= 0) {
            return;
        }
        RewardHintState state = (RewardHintState) rewardHintState.getValue();
        if (count > 0) {
            int defaultCount = defaultRewardHintCount;
            // Example on a lite build with no stored count: 3 + 2 = 5 is written to preferences
            // and then posted to state.count.
            int total = Prefs.getPreferences().getInt("prefRewardHintCount", defaultCount) + count;
            Prefs.putInt(total, "prefRewardHintCount");
            // MutableLiveData.setValue must run on the main thread, so this method has to be
            // called from it.
            state.count.setValue(total);
        }
    }

    public static void fillPeriodicalHints() {
        // Makes sure the periodical hint state is created.
        periodicalHintState.getValue();
        long timestamp = System.currentTimeMillis();
        int count;
        if (PeriodicalHintState.config.getEnable()
                && timestamp - PeriodicalHintState.config.getLastFillTime() > TimeUnit.DAYS.toMillis(1L)) {
            PeriodicalHintState.config.setLastFillTime(timestamp);
            // The fill time is saved to both the config and preferences before any hints are
            // added.
            Prefs.putLong("prefPeriodicalHintFillTimestamp", timestamp);
            count = PeriodicalHintState.config.getCountPerTime();
        } else {
            // A count of zero makes addRewardHints return at once, so a skipped fill writes
            // nothing.
            count = 0;
        }
        addRewardHints(count);
    }

    public static void setUnlimitedHints(@NotNull Context context, boolean enable) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean current = Prefs.getBoolean(context, "prefGrantUnlimitedHints", false);
        // Preferences are written and the sync notice sent only when the value really changes, but
        // the LiveData is set on every call.
        if (current != enable) {
            Prefs.putBoolean(context, "prefGrantUnlimitedHints", enable);
            SyncManager.notifyChanged(context, "type_shared_preference");
        }
        unlimitedHintsLiveData.setValue(enable);
    }

    public static void setPeriodicalHintEnabled(int count, boolean enable) {
        // Makes sure the periodical hint state is created.
        periodicalHintState.getValue();
        if (enable != Prefs.getBoolean("prefPeriodicalHintEnable", false)) {
            Prefs.putBoolean("prefPeriodicalHintEnable", enable);
            // Disabling stores a periodical count of 0; enabling stores the given count.
            Prefs.putInt(!enable ? 0 : count, "prefPeriodicalHintCount");
            PeriodicalHintState.refresh();
        }
        // Runs even when the setting did not change, so a call with the current value can still
        // grant a fill that is due.
        fillPeriodicalHints();
    }

}
