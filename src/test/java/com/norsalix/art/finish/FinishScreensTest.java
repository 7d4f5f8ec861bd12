/*
 * Launches the two reward finish screens through Robolectric with their intent extras. Each test
 * checks what the screen displays, how many diamonds a claim adds through the screen's diamond
 * view model, and how the screen closes. The diamond count is read before each click and compared
 * against that value plus the reward, so the tests do not depend on the starting balance. The main
 * looper is advanced by hand to run posted work such as the delayed close.
 */
package com.norsalix.art.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvonix.lib.DurationTracker;
import com.ixvonix.lib.PlayingTimeLevels;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.paint.by.numbers.coloring.book.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playing-time reward after a painting's finish, and the diamond reward's back. */
@RunWith(RobolectricTestRunner.class)
public class FinishScreensTest {
    @Test
    public void playingTimeGoalIsRewardedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        DurationTracker painted = new DurationTracker();
        // Eleven minutes of painting in milliseconds: 11 × 60,000 = 660,000.
        painted.setDuration(11 * 60_000L);
        // finishIntent returns null for a tracker with no time, as the next line shows, so callers
        // get no screen to start before any goal is reached.
        Intent intent = PlayingTimeLevels.finishIntent(app, painted);
        assertNull(PlayingTimeLevels.finishIntent(app, new DurationTracker()));

        PlayingTimeTaskFinishActivity screen = Robolectric.buildActivity(PlayingTimeTaskFinishActivity.class, intent).setup().get();
        // Eleven minutes earns the 10-minute title and names 30 minutes as the next goal.
        assertEquals(screen.getString(R.string.playing_time_task_finish_title, 10), screen.finishDescriptionText.getText().toString());
        assertTrue(screen.nextLevelText.getText().toString().endsWith("paint for 30 minutes"));
        assertEquals("+5 diamonds", screen.rewardText.getText().toString());
        int before = screen.diamondViewModel.diamondCount.getValue();

        screen.claimButton.performClick();
        assertEquals(before + 5, (int) screen.diamondViewModel.diamondCount.getValue());
        assertEquals("+5", screen.diamondRewardNotifyText.getText().toString());
        assertEquals(View.GONE, screen.group.getVisibility());
        // Advances the main looper three seconds so the screen's delayed finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void watchedVideoDoublesThePlayingTimeReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingTimeTaskFinishActivity.class)
                .putExtra("extra_time", 30).putExtra("extra_reward", 10);
        PlayingTimeTaskFinishActivity screen = Robolectric.buildActivity(PlayingTimeTaskFinishActivity.class, intent).setup().get();
        int before = screen.diamondViewModel.diamondCount.getValue();

        // The doubled payout lands only after the looper runs, hence the one-second idle before
        // checking 10 × 2 = 20.
        screen.doubleRewardLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 20, (int) screen.diamondViewModel.diamondCount.getValue());
        assertEquals("+20", screen.diamondRewardNotifyText.getText().toString());
        assertEquals(View.GONE, screen.loadingAdView.getVisibility());
    }

    @Test
    public void diamondRewardBackGrantsTheBaseAmount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondRewardFinishActivity.class)
                .putExtra("KEY_LEVEL", 3).putExtra("KEY_FINISH_COUNT", 3);
        DiamondRewardFinishActivity screen = Robolectric.buildActivity(DiamondRewardFinishActivity.class, intent).setup().get();
        assertEquals("+5", screen.descriptionText.getText().toString());
        assertEquals("3/5", screen.progressText.getText().toString());
        int before = screen.diamondViewModel.diamondCount.getValue();

        // Closing without doubling still grants the base 5 diamonds, returns them to the caller as
        // KEY_DIAMOND_COUNT with RESULT_OK, and finishes the screen.
        screen.closeButton.performClick();
        assertEquals(before + 5, (int) screen.diamondViewModel.diamondCount.getValue());
        assertEquals(String.valueOf(before + 5), screen.diamondCountText.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra("KEY_DIAMOND_COUNT", 0));
        assertTrue(screen.isFinishing());
    }
}
