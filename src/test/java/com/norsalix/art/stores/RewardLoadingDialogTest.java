/*
 * Checks the reward-loading dialog that the painting screen's hint button opens when no hints are
 * left. Each test starts a GameServer, opens a painting with 0 hints through openPainting and taps
 * the hint button. In the first test the video loads, grants nothing until the watch button is
 * tapped and then grants its hints once before the dialog closes. In the second test the active
 * network is cleared, the video cannot load, and after the wait a failure toast is shown and no
 * hints are given. openPainting is public and static so other store tests can reach a painting
 * screen the same way.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.TypefaceLoader;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.view.DaveauItalicTextView;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * With no hints left, the painting screen's hint button opens the reward-loading dialog, which
 * waits for the hint video; the video plays when the player taps watch and grants the hints once.
 * A video that fails to load (the ads stand-in offline) ends the wait with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardLoadingDialogTest {
    /**
     * Resets the shared view-model factory so each test's activities get new view models.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void theHintVideoGrantsOnceAfterTheTap() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskActivity paint = openPainting(0);
            RewardLoadingDialog dialog = askForHint(paint);
            // The dialog's title is the italic text view, in the shipped italic font.
            assertTrue(dialog.getTitleText() instanceof DaveauItalicTextView);
            // assertSame needs the very Typeface object that TypefaceLoader returns for
            // "daveau_italic.otf", not merely an equal font.
            assertSame(TypefaceLoader.Companion.load(paint, "daveau_italic.otf"), dialog.getTitleText().getTypeface());
            View watch = dialog.requireView().findViewById(R.id.cl_watch);
            // The watch button is enabled once the video has loaded.
            assertTrue(AppTestHelper.waitFor(watch::isEnabled));
            // Two more seconds pass without a tap to show that loading alone grants nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(0, hints(paint)); // finding the video grants nothing

            watch.performClick();
            // The tap grants 5 hints, taking the count from 0 to 5.
            assertTrue(AppTestHelper.waitFor(() -> hints(paint) == 5));
            AppTestHelper.idleFor(300);
            // After more idle time the count is still 5, so the reward was not granted twice.
            assertEquals(5, hints(paint));
            assertEquals("5", paint.tvHintRewardCount.getText().toString());
            assertNull(paint.getSupportFragmentManager().findFragmentByTag("hint"));
        }
    }

    @Test
    public void aHintVideoThatFailsToLoadEndsTheWaitWithAMessage() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the video request cannot succeed.
            shadowOf(network).setActiveNetworkInfo(null); // the ads stand-in can't load
            PaintingTaskActivity paint = openPainting(0);
            paint.hintView.performClick(); // the dialog waits for the video, which can't come
            // Moves the main looper's clock on 11 seconds so the dialog's wait runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(paint.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
            assertNull(paint.getSupportFragmentManager().findFragmentByTag("hint"));
            assertEquals(0, hints(paint));
        }
    }

    /**
     * Stored hint count, or 5 when none is stored; openPainting always writes one first.
     */
    private static int hints(Context context) {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefRewardHintCount", 5);
    }

    /**
     * Taps the hint button and returns the dialog shown under the "hint" tag, failing when there
     * is none.
     */
    private static RewardLoadingDialog askForHint(PaintingTaskActivity paint) throws Exception {
        paint.hintView.performClick();
        AppTestHelper.idleFor(300);
        RewardLoadingDialog dialog = (RewardLoadingDialog) paint.getSupportFragmentManager().findFragmentByTag("hint");
        assertNotNull(dialog);
        return dialog;
    }

    /** A picture from the launcher's list, opened with the given hints left. */
    public static PaintingTaskActivity openPainting(int hints) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the hint count before any activity is built so the painting screen reads this
        // value.
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefRewardHintCount", hints).commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        PaintingTaskListActivity list = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_painting_task_list);
        assertTrue(AppTestHelper.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        // RecyclerView creates its child rows only during layout, so without measure and layout
        // getChildAt(0) would be null.
        rv.measure(480, 800);
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        // The row tap only records the intent it starts; it is taken here to build the painting
        // activity.
        Intent open = shadowOf(list).getNextStartedActivity();
        PaintingTaskActivity paint = Robolectric.buildActivity(PaintingTaskActivity.class, open).setup().get();
        // Waits until the painting task is loaded, then idles 1200 ms so the screen can finish
        // setting up before it is returned.
        assertTrue(AppTestHelper.waitFor(() -> paint.getPaintingTask() != null));
        AppTestHelper.idleFor(1200);
        return paint;
    }
}
