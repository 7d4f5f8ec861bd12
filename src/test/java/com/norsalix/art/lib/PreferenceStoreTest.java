package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.RewardHintManager;
import com.ixvonix.lib.RewardHintState;
import com.norsalix.art.AppTestHelper;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preferences written through PreferenceStore, read back before and after the commit; reward hints. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences misc = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

    @Test
    public void writesReachTheFileAndReadsFallBackToDefaults() throws Exception {
        // The store keeps the default preferences of the first app it saw; each test has its own app.
        java.lang.reflect.Field defaults = PreferenceStore.class.getDeclaredField("defaultPrefs");
        defaults.setAccessible(true);
        defaults.set(null, null);
        PreferenceStore.putMiscBoolean("prefShown", true);
        PreferenceStore.putMiscInt(7, "prefCount");
        assertTrue(PreferenceStore.getValue("prefShown", false, Boolean.class, PreferenceStore.getPrefs()));
        assertTrue(AppTestHelper.waitFor(() -> misc.getInt("prefCount", 0) == 7));
        assertEquals(7, PreferenceStore.getPrefs().getInt("prefCount", 0));

        // A key missing from the given file is looked up in the default preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("prefSeenAt", 99L).commit();
        assertEquals(99L, PreferenceStore.getLong("prefSeenAt"));
        // [a key never written] gives the default.
        assertEquals(0L, PreferenceStore.getLong("prefNeverWritten"));
        assertFalse(PreferenceStore.getBoolean(app, "prefNeverWritten", false));

        // The set handed out is a copy: adding to it changes nothing until it is put back.
        HashSet<String> ids = PreferenceStore.getStringSet(app, "prefTaskIds");
        ids.add("t1");
        assertTrue(PreferenceStore.getStringSet(app, "prefTaskIds").isEmpty());
        PreferenceStore.putStringSet(app, "prefTaskIds", ids);
        ids.add("t2");
        assertEquals(1, PreferenceStore.getStringSet(app, "prefTaskIds").size());
        assertTrue(AppTestHelper.waitFor(() -> misc.getStringSet("prefTaskIds", new HashSet<>()).contains("t1")));
    }

    @Test
    public void aChangeInTheDefaultFileDropsTheCachedValue() throws Exception {
        SharedPreferences defaults = PreferenceStore.getDefaultPrefs();
        PreferenceStore.putValue("prefName", "cached", defaults);
        assertTrue(AppTestHelper.waitFor(() -> "cached".equals(defaults.getString("prefName", ""))));
        defaults.edit().putString("prefName", "written").commit();
        assertEquals("written", PreferenceStore.getValue("prefName", "", String.class, null));
    }

    @Test
    public void periodicalHintsAreGrantedOncePerDay() {
        int start = RewardHintManager.defaultRewardHintCount;
        RewardHintManager.setPeriodicalHintEnabled(15, true);
        assertEquals(start + 15, misc.getInt("prefRewardHintCount", 0));
        RewardHintState state = (RewardHintState) RewardHintManager.rewardHintState.getValue();
        assertEquals(Integer.valueOf(start + 15), state.count.getValue());
        // [asking again the same day] adds nothing.
        RewardHintManager.setPeriodicalHintEnabled(15, true);
        RewardHintManager.fillPeriodicalHints();
        assertEquals(start + 15, misc.getInt("prefRewardHintCount", 0));
        // A fill more than a day later grants the count again.
        misc.edit().putLong("prefPeriodicalHintFillTimestamp", System.currentTimeMillis() - 25 * 3600_000L).commit();
        RewardHintManager.setPeriodicalHintEnabled(15, false);
        assertEquals(0, misc.getInt("prefPeriodicalHintCount", -1));
        RewardHintManager.setPeriodicalHintEnabled(10, true);
        assertEquals(start + 25, misc.getInt("prefRewardHintCount", 0));
    }

    @Test
    public void unlimitedHintsAreStored() {
        RewardHintManager.setUnlimitedHints(app, true);
        assertTrue(misc.getBoolean("prefGrantUnlimitedHints", false));
        assertTrue(RewardHintManager.unlimitedHintsLiveData.getValue());
        RewardHintManager.setUnlimitedHints(app, false);
        assertFalse(misc.getBoolean("prefGrantUnlimitedHints", true));
        assertFalse(RewardHintManager.unlimitedHintsLiveData.getValue());
    }
}
