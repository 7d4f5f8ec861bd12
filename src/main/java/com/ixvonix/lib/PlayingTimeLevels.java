package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The playing-time goals, in ascending minutes, and the count they are measured on: the time spent
 * on paintings up to their finish, added up over all paintings ("misc_prefs" prefPlayingTimeMillis).
 * Each goal rewards once; the last one reached is kept in prefPlayingTimeLevel.
 */
public final class PlayingTimeLevels {
    private PlayingTimeLevels() {}

    public static final List<PlayingTimeLevel> levels = Arrays.asList(
            new PlayingTimeLevel(10, 5),
            new PlayingTimeLevel(30, 10),
            new PlayingTimeLevel(60, 20),
            new PlayingTimeLevel(120, 30),
            new PlayingTimeLevel(300, 50));

    /**
     * Adds a finished painting's time (its screen's tracker) to the total; when that passes a goal
     * not yet rewarded, returns the intent of the playing-time reward screen for the highest such
     * goal, else null.
     */
    public static Intent finishIntent(Context context, DurationTracker tracker) {
        if (tracker == null) {
            return null;
        }
        long session = tracker.getDuration();
        if ("start".equals(tracker.getState())) {
            session += SystemClock.elapsedRealtime() - tracker.getStartTime();
        }
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        long total = prefs.getLong("prefPlayingTimeMillis", 0L) + session;
        int rewarded = prefs.getInt("prefPlayingTimeLevel", 0);
        PlayingTimeLevel reached = null;
        for (PlayingTimeLevel level : levels) {
            if (level.time > rewarded && total >= level.time * 60000L) {
                reached = level;
            }
        }
        SharedPreferences.Editor editor = prefs.edit().putLong("prefPlayingTimeMillis", total);
        if (reached != null) {
            editor.putInt("prefPlayingTimeLevel", reached.time);
        }
        editor.apply();
        if (reached == null) {
            return null;
        }
        return new Intent(context, PlayingTimeTaskFinishActivity.class)
                .putExtra("extra_time", reached.time)
                .putExtra("extra_reward", reached.reward);
    }
}
