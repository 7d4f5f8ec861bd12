/*
 * Drives the launcher's Discover tab against a local game server. It checks that the lucky-flop
 * grid and exhibition carousel fill from the server's items, and that tapping a card opens the
 * flop dialog and raises the counter. It also checks that a carousel task starts the painting
 * screen and that a task already finished before a restart opens its detail dialog instead. An
 * empty data folder leaves both lists and the counter at zero. Each test starts its own server in
 * try-with-resources, so the server closes even on failure.
 */
package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's Discover tab fills its carousel and lucky-flop grid from the server; a card plays
 * the flop, a carousel task opens after the unlock ad, a finished one (also after a restart) its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Gives the empty-server test a fresh, empty data folder that is removed after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after each test, failed ones too, so the next test builds its screens against a reset
     * shared view-model factory.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void discoverTabShowsTheServersCardsAndACardPlaysTheFlop() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // Tab index 1 is Discover; its fragment is registered under the tag "tab_1", which the
            // next line looks up.
            PaintingTaskListActivity activity = Screens.openTab(1);
            DiscoverFragment discover = (DiscoverFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_1");
            RecyclerView grid = activity.findViewById(R.id.rv_lucky_flop);
            RecyclerView carousel = activity.findViewById(R.id.rv_exhibition);
            // The grid and carousel load asynchronously, so both counts are polled until they
            // reach the server's three items.
            assertTrue(AppTestHelper.waitFor(() -> grid.getAdapter().getItemCount() == 3));
            assertTrue(AppTestHelper.waitFor(() -> discover.getExhibitionAdapter().items.size() == 3));
            // Only the carousel's item list is checked as exactly 3; its adapter count is only
            // required to be positive.
            assertTrue(carousel.getAdapter().getItemCount() > 0);
            // The flop counter starts at 0, so the later "1" shows that exactly one flop was
            // recorded.
            assertEquals("0", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());

            // Robolectric does not lay out views on its own; without measure and layout,
            // getChildAt(0) would return null and the click would fail.
            grid.measure(480, 800);
            grid.layout(0, 0, 480, 800);
            grid.getChildAt(0).performClick();
            // Lets the main looper run the click so the dialog transaction commits before the
            // lookup.
            AppTestHelper.idleFor(100);
            // The dialog is shown through the fragment's child fragment manager, so the activity's
            // manager would not find it.
            assertNotNull(discover.getChildFragmentManager().findFragmentByTag("lucky_flop"));
            assertTrue(discover.getChildFragmentManager().findFragmentByTag("lucky_flop") instanceof LuckyFlopDialogFragment);
            // The card flips after the scale-in; its end records the flop and the count goes up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The counter is re-read by id and polled because the flop is recorded only when the
            // flip animation ends.
            TextView count = activity.findViewById(R.id.tv_count);
            assertTrue(AppTestHelper.waitFor(() -> "1".equals(count.getText().toString())));

            // A carousel task plays the unlock ad, then opens in the painting screen.
            carousel.measure(480, 800);
            // The carousel needs its own layout pass before its first child exists.
            carousel.layout(0, 0, 480, 800);
            carousel.getChildAt(0).performClick();
            // A one-element array lets the lambda store the intent it finds, because a lambda can
            // only capture effectively final locals.
            Intent[] started = new Intent[1];
            // Polling getNextStartedActivity covers the delay of the unlock ad before the painting
            // screen is started.
            assertTrue(AppTestHelper.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
            assertEquals(PaintingTaskActivity.class.getName(), started[0].getComponent().getClassName());
        }
    }

    @Test
    public void pictureFinishedBeforeARestartOpensItsDetail() throws Exception {
        // The house is saved as finished before the restart, so its done state must come from
        // storage and not from memory.
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppTestHelper.savePainting("t_house", true);
            AppTestHelper.restartApp();
            PaintingTaskListActivity activity = Screens.openTab(1);
            DiscoverFragment discover = (DiscoverFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_1");
            RecyclerView carousel = activity.findViewById(R.id.rv_exhibition);
            assertTrue(AppTestHelper.waitFor(() -> discover.getExhibitionAdapter().items.size() == 3));
            carousel.measure(480, 800);
            carousel.layout(0, 0, 480, 800);
            // With the house finished, the click is expected to open the detail dialog rather than
            // the painting screen.
            carousel.getChildAt(0).performClick(); // House
            AppTestHelper.idleFor(100);
            // The detail dialog is looked up in the Discover fragment's child manager under
            // "task_detail_dialog".
            assertTrue(discover.getChildFragmentManager().findFragmentByTag("task_detail_dialog") instanceof TaskDetailDialog);
            // No activity may have started: a finished task shows its detail only.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void serverWithNoItemsLeavesBothListsEmpty() throws Exception {
        // The server reads its data from an empty folder, so both lists have nothing to show.
        try (GameServer ignored = AppTestHelper.startServer(tmp.newFolder("data"))) {
            PaintingTaskListActivity activity = Screens.openTab(1);
            TextView count = activity.findViewById(R.id.tv_count);
            // Polling for "0" lets the load finish before the two adapter counts are read.
            assertTrue(AppTestHelper.waitFor(() -> "0".equals(count.getText().toString())));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_lucky_flop)).getAdapter().getItemCount());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_exhibition)).getAdapter().getItemCount());
        }
    }
}
