/*
 * Drives a whole painting session. From the launcher's list it opens the second task and paints it
 * with taps given in task pixels. Along the way it uses the magnify button, a hint and the
 * settings dialog, then leaves and reopens to check that progress is kept. It finishes the
 * picture, which starts the finish screen, after which the launcher must list one task fewer. A
 * second case plants an unreadable saved picture and expects the painting screen to close with a
 * toast. The open, clickColour and tap helpers hold the waiting and layout each step needs.
 */
package com.norsalix.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.SettingsDialogFragment;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.MagnifyView;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A task from the launcher's list is painted to the end (the magnify button on the way);
 * back in the launcher, the library leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintTaskTest {
    @Test
    public void paintFromTheListToTheFinish() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            PaintingTaskListActivity list = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
            RecyclerView rv = list.findViewById(R.id.rv_painting_task_list);
            assertTrue(AppTestHelper.waitFor(() -> rv.getAdapter().getItemCount() == 3));
            rv.measure(480, 800);
            rv.layout(0, 0, 480, 800);
            // The second row opens t_flower; the intent it starts is kept and used both to open
            // and later to reopen the painting screen.
            rv.getChildAt(1).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), open.getComponent().getClassName());

            PaintingTaskActivity paint = open(open);
            PaintingTask task = paint.getPaintingTask();
            // Three colour groups at the start, with the first group active, as the taps below
            // rely on.
            assertEquals(3, paint.rvGroupIdList.getAdapter().getItemCount());
            assertEquals("0%", paint.tvProgress.getText().toString());
            // After "Zoom in" a tap on the picture zooms instead of painting; "Zoom out" fits it again.
            MagnifyView magnify = paint.findViewById(R.id.magnify_view);
            magnify.performClick();
            // With zoom on, a tap zooms the canvas to scale 3 and fills nothing.
            tap(paint, 100, 50);
            assertEquals(0, task.getExecutedSectionCount());
            assertEquals(3f, paint.taskView.getScale(), 0f);
            magnify.performClick();
            assertEquals(1f, paint.taskView.getScale(), 0f);
            tap(paint, 100, 80); // group 2's region with colour 1 active: nothing fills
            assertEquals(0, task.getExecutedSectionCount());
            // The same point with zoom off fills one section of the active colour.
            tap(paint, 100, 50);
            assertEquals(1, task.getExecutedSectionCount());
            AppTestHelper.idleFor(600);
            // The picture has five sections, three in the first group and one in each of the
            // others, so one filled gives 1/5 = 20%, while the progress bar holds the filled
            // count, 1.
            assertEquals("20%", paint.tvProgress.getText().toString());
            assertEquals(1, paint.progressBar.getProgress());

            // The hint counter shows 5 here, and using one hint must leave 4.
            assertEquals("5", paint.tvHintRewardCount.getText().toString());
            paint.hintView.performClick();
            AppTestHelper.idleFor(600);
            assertEquals("4", paint.tvHintRewardCount.getText().toString());
            // The hint zooms the canvas in on an unpainted section's label.
            assertTrue(paint.taskView.getScale() > 1f);

            // Settings opens a dialog fragment tagged settings; toggling vibration and closing it
            // must store prefFinishedVibration as true in misc_prefs.
            paint.ivSettings.performClick();
            AppTestHelper.idleFor(300);
            SettingsDialogFragment settings = (SettingsDialogFragment) paint.getSupportFragmentManager().findFragmentByTag("settings");
            settings.switchVibration.performClick();
            settings.getView().findViewById(R.id.iv_close).performClick();
            AppTestHelper.idleFor(300);
            assertTrue(paint.getSharedPreferences("misc_prefs", 0).getBoolean("prefFinishedVibration", false));

            // Back closes this screen; opening the same intent again gives a new instance that
            // must load the saved state with one section filled.
            paint.onBackPressed();
            assertTrue(AppTestHelper.waitFor(paint::isFinishing));
            PaintingTaskActivity again = open(open);
            PaintingTask kept = again.getPaintingTask();
            assertEquals(1, kept.getExecutedSectionCount());
            assertEquals("20%", again.tvProgress.getText().toString());

            // The other two sections of the first group; with all three filled that group leaves
            // the list, so two groups remain.
            tap(again, 60, 80);
            tap(again, 140, 80);
            AppTestHelper.idleFor(600);
            assertEquals(2, again.rvGroupIdList.getAdapter().getItemCount()); // colour 1 is done
            // With the first group gone, position 0 is the second group, whose only section is at
            // (100, 80); once that is done, position 0 is the third group, with its section at
            // (100, 145).
            clickColour(again, 0);
            tap(again, 100, 80);
            clickColour(again, 0);
            tap(again, 100, 145);
            AppTestHelper.idleFor(500);
            // Three more seconds of main-looper time after the 500 ms idle let the delayed finish
            // run, which must show 100% and start the finish screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("100%", again.tvProgress.getText().toString());
            Intent finish = shadowOf(again).getNextStartedActivity();
            assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), finish.getComponent().getClassName());
            assertEquals("t_flower", finish.getStringExtra("extra_id"));
            assertTrue(again.isFinishing());
            // Back in the launcher the library leaves the finished picture out.
            shadowOf(list).receiveResult(open, Activity.RESULT_CANCELED, null);
            assertTrue(AppTestHelper.waitFor(() -> rv.getAdapter().getItemCount() == 2));
        }
    }

    @Test
    public void aSavedPictureThatDoesNotReadClosesWithAMessage() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // A cut-off JSON object saved for t_flower cannot be read, and the screen must then
            // finish and toast painting_task_load_failed.
            File data = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "paint"), "t_flower.json");
            data.getParentFile().mkdirs();
            Files.write(data.toPath(), "{\"id\":".getBytes());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintingTaskActivity.class).putExtra("extra_id", "t_flower");
            PaintingTaskActivity paint = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup().get();
            assertTrue(AppTestHelper.waitFor(paint::isFinishing));
            assertEquals(paint.getString(R.string.painting_task_load_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Builds the painting screen and waits for its task to load. It then idles 1.2 s so that work
     * posted after the load has run before the caller taps or asserts.
     */
    private static PaintingTaskActivity open(Intent intent) throws Exception {
        PaintingTaskActivity paint = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup().get();
        assertTrue(AppTestHelper.waitFor(() -> paint.getPaintingTask() != null));
        AppTestHelper.idleFor(1200);
        return paint;
    }

    private static void clickColour(PaintingTaskActivity paint, int position) {
        RecyclerView colours = paint.rvGroupIdList;
        // The colour list is measured and laid out by hand because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        colours.measure(600, 100);
        colours.layout(0, 0, 600, 100);
        colours.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A tap on the picture at a point in task pixels. */
    private static void tap(PaintingTaskActivity paint, float x, float y) throws Exception {
        // The task-pixel point is converted to view coordinates first, so the same point in the
        // picture is hit whatever the zoom.
        float[] at = paint.taskView.toViewPoint(x, y);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap, and the 100 ms idle lets
        // the view act on it before the caller asserts.
        paint.taskView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        paint.taskView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        AppTestHelper.idleFor(100);
    }
}
