package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.FuriousRacingEventInfo;
import com.norsalix.art.view.EasterCheckInDayView;

import gameserver.GameServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A locked event picture is unlocked by a rewarded video (UnlockCallback loads it, AdCallback
 * hears the reward): the unlock is recorded as an ad unlock and the picture opens; the first locked
 * picture of the event opens without a video. The Easter page's make-up check-in loads its video
 * through AdLoader first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUnlockTest {
    @Test
    public void rewardedVideoUnlocksTheLockedPoster() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            FuriousRacingEventFragment page = FuriousRacingTest.openEvent(activity);
            Map<String, ExecuteStatus> states = new HashMap<>();
            for (int i = 1; i <= 6; i++) {
                states.put("race_" + i, ExecuteStatus.Done);
            }
            TaskStore.instance.getTaskStates().setValue(states);
            AppTestHelper.idleFor(100);

            assertTrue(!AppDatabase.getInstance().unlockTaskDao().isUnlocked("race_0"));
            if (!FuriousRacingEventInfo.getFuriousRacingEventInfo().getUnlockFirstPic()) {
                // the event's free picture (kept per process: an earlier test may have taken it)
                page.colorButtonText.performClick();
                assertEquals("race_0", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_id"));
            }

            page.colorButtonText.performClick(); // now the video: loaded, shown, rewarded, closed
            assertEquals(View.VISIBLE, page.loadingView.getVisibility());
            assertTrue(AppTestHelper.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("race_0", painting.getStringExtra("extra_id"));
            assertEquals(View.GONE, page.loadingView.getVisibility());
            assertTrue(AppTestHelper.waitFor(() -> AppDatabase.getInstance().unlockTaskDao().isUnlocked("race_0")));
            // the database outlives a test: other tests' unlocks may be listed too
            UnlockTaskInfo info = AppDatabase.getInstance().unlockTaskDao().getAll().stream().filter(u -> u.taskId.equals("race_0")).findFirst().get();
            assertEquals("ad", info.source);
            assertNotNull(page.unlockTaskViewModel);
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    @Test
    public void makeUpCheckInPlaysTheLoadedVideoFirst() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            EasterFragment easter = new EasterFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, easter).commitNow();
            EasterCheckInDayView missed = easter.getCheckInDayView(0);
            assertEquals(EasterCheckInDayView.STATE_MISSED, missed.state);
            missed.performClick(); // a missed day: AdLoader loads the video, MakeUpCheckInCallback plays it
            assertEquals(View.VISIBLE, easter.loadingView.getVisibility());
            assertTrue(AppTestHelper.waitFor(() -> PrefUtils.getStringSet(activity, EasterCheckInDayView.PREF_CHECK_IN_DATES)
                    .contains(missed.getDate())));
            assertEquals(View.GONE, easter.loadingView.getVisibility());
            assertTrue(easter.adLoader.result instanceof RewardedAd);
        }
    }
}
