/*
 * Launches PaintingTaskListActivity the way the home screen would, with the package's launch
 * intent, and checks what the first screen shows and what it starts. Each test runs against a
 * GameServer opened in try-with-resources, so the server is closed when the block ends, even after
 * a failed assertion. launch() must run inside that block because the list loads from the server.
 * The three tests cover a filled list, an empty list served from a tasks.json holding [], and the
 * promotion that starts once per process.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher intent starts the app into the task list, filled from the server, and asks for the launch-time promotion. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A fresh folder for each test, deleted afterwards; only the empty-list test uses it, to hold
     * the server's data files.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private PaintingTaskListActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        // setup() takes the activity through create, start and resume, so its launch-time loading
        // and the promotion start have begun when this returns.
        return Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
    }

    @Test
    public void startShowsTheServersTasks() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = launch();
            RecyclerView list = activity.findViewById(R.id.rv_painting_task_list);
            // The list fills asynchronously from the server; waitFor must report that the count
            // reached 3, or the assertion fails.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 3));
            // Nothing lays views out here on its own, so the list is measured and laid out by
            // hand; without this, getChildAt(0) has no child to read.
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            assertEquals("House", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        }
    }

    @Test
    public void startOpensTheLaunchPromotionOncePerProcess() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The flag is static, so a value set by an earlier test in the same JVM survives;
            // clearing it makes this launch behave as the first one of a process.
            HalloweenPromotionActivity.halloweenShownInSession = false; // a new process
            Intent promotion = shadowOf(launch()).getNextStartedActivity();
            assertEquals(HalloweenPromotionActivity.class.getName(), promotion.getComponent().getClassName());
            assertEquals("first_open", promotion.getStringExtra("from"));
            // The second launch runs in the same process with the flag already set by the first,
            // so it starts nothing and the queue returns null.
            assertNull(shadowOf(launch()).getNextStartedActivity());
        }
    }

    @Test
    public void emptyServerListShowsTheEmptyText() throws Exception {
        File data = tmp.newFolder("data");
        // A tasks.json holding an empty JSON array gives the server a task list with zero items.
        Files.write(new File(data, "tasks.json").toPath(), "[]".getBytes());
        try (GameServer ignored = AppTestHelper.startServer(data)) {
            PaintingTaskListActivity activity = launch();
            assertTrue(AppTestHelper.waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        }
    }
}
