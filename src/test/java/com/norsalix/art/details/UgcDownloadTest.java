/*
 * Drives the user-picture preview dialog for task t_flower against a local game server. The test
 * shows the dialog on a bare host activity and waits for the progress text to read the download
 * label. It taps that text, then waits for the play label and the saved picture file. A second tap
 * on the same text calls the dialog's listener and closes the dialog.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.ixvonix.lib.TaskStore;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Kotlin dispatchers: the preview of another user's picture downloads it when its
 * progress text is tapped (ViewClickHandler 12, the download state through IndexedObserver 10),
 * then the same text starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcDownloadTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void reset() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void progressTextDownloadsThenPlays() throws Exception {
        // Try-with-resources closes the server when the test ends, even after a failed assertion.
        try (GameServer server = AppTestHelper.startServer()) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PaintingTaskBrief task = TaskStore.instance.loadTaskBrief("t_flower");
            UgcPreviewDialogFragment preview = UgcPreviewDialogFragment.Factory.create(task);
            AtomicBoolean completed = new AtomicBoolean();
            // The listener only flips a flag, so the test can tell exactly when the dialog reports
            // it is done.
            preview.listener = () -> completed.set(true);
            preview.show(activity.getSupportFragmentManager(), UgcPreviewDialogFragment.TAG);
            // The field is checked for null first because it is unset until the dialog's view
            // exists, and show commits the dialog only later.
            assertTrue(AppTestHelper.waitFor(() -> preview.progressText != null
                    && activity.getString(R.string.ugc_preview_download).equals(preview.progressText.getText().toString())));

            preview.progressText.performClick();
            assertTrue(AppTestHelper.waitFor(() -> activity.getString(R.string.ugc_preview_play)
                    .equals(preview.progressText.getText().toString())));
            // The download lands under filesDir/paint as the task id plus .json.
            assertTrue(new File(new File(activity.getFilesDir(), "paint"), "t_flower.json").isFile());
            // Downloading alone must not count as finishing: the listener fires only on the play
            // tap.
            assertFalse(completed.get());

            preview.progressText.performClick();
            assertTrue(completed.get());
            assertTrue(AppTestHelper.waitFor(() -> !preview.isAdded()));
        }
    }
}
