/*
 * Starts TaskFinishGreetActivity with the extras a finished task passes and checks what it shows
 * and where it leads. The next button must open TaskFinishedWithRecommendListActivity with the
 * task id and journey stage carried over, and close the greeting. A second case plants an
 * unreadable saved picture without a server and expects the task load to end in ERROR.
 */
package com.norsalix.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.TaskFinishGreetActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.ixvonix.lib.LoadStatus;
import com.ixvonix.lib.TaskViewModel;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The greeting after a finished task (the intent the painting screen's finish builds). */
@RunWith(RobolectricTestRunner.class)
public class FinishGreetTest {
    @Test
    public void greetShowsThePictureAndGoesOn() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // extra_journey_stage 2 is checked again on the next screen's intent, so it must be
            // passed through unchanged.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskFinishGreetActivity.class)
                    .putExtra("extra_id", "t_fish").putExtra("extra_type", 0).putExtra("from", "list")
                    .putExtra("extra_journey_stage", 2);
            TaskFinishGreetActivity greet = Robolectric.buildActivity(TaskFinishGreetActivity.class, intent).setup().get();
            assertTrue(AppTestHelper.waitFor(() -> greet.previewIV.getDrawable() != null));
            assertEquals(greet.getString(R.string.greet_description), greet.titleTV.getText().toString());
            greet.nextTV.performClick();
            // getNextStartedActivity gives the intent the click started, or null if nothing was
            // started, in which case the assertions below throw.
            Intent next = shadowOf(greet).getNextStartedActivity();
            assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("t_fish", next.getStringExtra("extra_id"));
            assertEquals(2, next.getIntExtra("extra_journey_stage", 0));
            assertTrue(greet.isFinishing());
        }
    }

    @Test
    public void aSavedPictureThatDoesNotReadEndsTheLoad() throws Exception {
        // Saved pictures are read from files/paint/<id>.json under the app's files directory, and
        // a cut-off JSON object there cannot be parsed.
        File data = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "paint"), "t_fish.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "{\"id\":".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskFinishGreetActivity.class).putExtra("extra_id", "t_fish");
        TaskFinishGreetActivity greet = Robolectric.buildActivity(TaskFinishGreetActivity.class, intent).setup().get();
        // A ViewModelProvider on the same activity returns the TaskViewModel the activity already
        // holds, so this reads the activity's own load result.
        TaskViewModel vm = new ViewModelProvider(greet).get(TaskViewModel.class);
        assertTrue(AppTestHelper.waitFor(() -> vm.getTaskData().getValue().status == LoadStatus.ERROR));
    }
}
