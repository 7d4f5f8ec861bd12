/*
 * Shows DailyCalendarDialog on a bare AppCompatActivity and checks its two effects. Showing it
 * sets prefDailyCalendarDialogShown in misc_prefs. Clicking tv_check_it starts
 * PaintingTaskListActivity on the daily tab with FLAG_ACTIVITY_NEW_TASK and removes the dialog
 * from the fragment manager.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyCalendarDialog;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The daily-calendar guide is marked shown and "Check it out" opens the launcher's daily page. */
@RunWith(RobolectricTestRunner.class)
public class DailyCalendarDialogTest {
    /**
     * Clears androidx's process-wide AndroidViewModelFactory, so the next test does not reuse one
     * built with this test's Application.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void checkItOutOpensTheDailyPageAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyCalendarDialog dialog = new DailyCalendarDialog();
        dialog.show(activity.getSupportFragmentManager(), "daily_calendar");
        // show() only schedules the fragment transaction; idling the main looper runs it, so the
        // view exists and the pref has been written before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefDailyCalendarDialogShown", false));

        dialog.requireView().findViewById(R.id.tv_check_it).performClick();
        // Runs the main-thread work queued by the click, so the start has been recorded and the
        // dismissal committed before the checks below.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PaintingTaskListActivity.TAB_DAILY, started.getIntExtra(PaintingTaskListActivity.EXTRA_TAB, -1));
        // The flag is tested with a bit mask because the intent may carry other flags as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A null lookup means the fragment has been removed from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("daily_calendar"));
    }
}
