/*
 * Exercises the swim event under Robolectric against a local GameServer that each test opens in
 * try-with-resources. The tests cover reaching the event from the event tab, drawing cards with
 * shells, and the offers page once all nine tasks are finished. Each test stores shared
 * preferences before the activity starts, then polls with AppTestHelper.waitFor because the
 * fragments load asynchronously. A one-element array holds each found fragment, since a lambda can
 * only read effectively final locals. tearDown resets the view-model factory, empties the
 * task-state LiveData and zeroes the stored event start and end times, so dates fetched in one
 * test do not carry into the next.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.SwimEventDialog;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.screens.Screens;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The swim event from the event tab, with the server event's dates; a draw pays 300 shells and
 * opens one of its nine cards.
 */
@RunWith(RobolectricTestRunner.class)
public class SwimEventTest {
    @After
    public void tearDown() throws Exception {
        ViewModelFactoryReset.reset();
        // Setting a new empty map through setValue also notifies any observer still attached to
        // the task states.
        TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        PreferenceStore.putLong("prefSwimEventStartAt", 0L);
        PreferenceStore.putLong("prefSwimEventEndAt", 0L);
    }

    @Test
    public void theEventTabOpensTheSwimEventWithTheServersDates() throws Exception {
        // The server is closed when the try block ends, even when an assertion inside it fails.
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The event tab opens once a first picture is finished.
            AppTestHelper.savePainting("t_house", true);
            AppTestHelper.restartApp();
            PaintingTaskListActivity activity = Screens.openTab(4);
            // One-element array so the waitFor lambda can store the fragment it finds; the
            // condition also waits until getPreviousEvents holds eight entries before the adapter
            // is read.
            EventFragment[] tab = new EventFragment[1];
            assertTrue(AppTestHelper.waitFor(() -> (tab[0] = Screens.find(activity, EventFragment.class)) != null
                    && tab[0].getPreviousEvents().size() == 8));
            // Fires the adapter's own click listener for the swim item; if no item is the swim
            // event, nothing opens and the following wait fails.
            for (EventItem item : tab[0].cardEventAdapter.getItems()) {
                if (item.getEvent() == Event.SWIM_EVENT) tab[0].cardEventAdapter.getOnItemClickListener().onItemClick(item);
            }
            SwimEventFragment[] page = new SwimEventFragment[1];
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, SwimEventFragment.class)) != null));
            // The server's swim event runs from 2024/03/01 to 2099/12/31.
            assertEquals("3 / 1 - 12 / 31", page[0].eventTime.getText().toString());
        }
    }

    @Test
    public void drawPaysShellsAndUnlocksOneCard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 350 shells cover one 300-shell draw and leave 350 − 300 = 50, too few for a second draw.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefSwimShellCount", 350).commit();
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The launcher intent starts the activity the way the home screen would.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();

            // Shown as EventFragment.openEventDetail shows the swim event.
            SwimEventDialog dialog = new SwimEventDialog();
            dialog.setCancelable(false);
            Bundle args = new Bundle();
            args.putString("from", "event");
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "swim_event");

            SwimEventFragment[] page = new SwimEventFragment[1];
            // Waits until all nine cards are pending, so the draw below starts from a full set.
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, SwimEventFragment.class)) != null
                    && page[0].getPendingCards().size() == 9));
            TextView shells = page[0].requireView().findViewById(R.id.tv_shell_count);
            assertEquals("350", shells.getText().toString());

            page[0].requireView().findViewById(R.id.tv_start).performClick();
            // The wait's result is not asserted here; the assertEquals on the next line checks the
            // same text, so a timeout shows up there.
            AppTestHelper.waitFor(() -> "50".contentEquals(shells.getText()));
            assertEquals("50", shells.getText().toString());
            // One draw moves exactly one card out of the pending set: 9 − 1 = 8.
            assertEquals(8, page[0].getPendingCards().size());
            // Read as the app reads it: the write reaches the file on a background thread.
            assertEquals(1, com.ixvonix.lib.PreferenceStore.getStringSet(app, "prefSwimTaskUnlockIdSet").size());

            // Too few shells for a second draw: nothing more opens.
            page[0].requireView().findViewById(R.id.tv_start).performClick();
            // Count and shells are unchanged, because 50 shells are below the 300 a draw costs.
            assertEquals(8, page[0].getPendingCards().size());
            assertEquals("50", shells.getText().toString());

            // Get more plays the video the page loaded ahead: the first tap earns its shell.
            page[0].requireView().findViewById(R.id.tv_get_more).performClick();
            // 50 + 1 = 51 once the video's shell is credited.
            assertTrue(AppTestHelper.waitFor(() -> "51".contentEquals(shells.getText())));
        }
    }

    @Test
    public void allNineFinishedOpenTheOffers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        java.util.Set<String> nine = new java.util.HashSet<>();
        // Marks swim_1 through swim_9 as finished before the activity starts, so the page opens in
        // its all-finished state.
        for (int i = 1; i <= 9; i++) nine.add("swim_" + i);
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putStringSet("prefSwimTaskFinishedIdSet", nine).commit();
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            new SwimEventDialog().show(activity.getSupportFragmentManager(), "swim_event");
            SwimEventFragment[] page = new SwimEventFragment[1];
            // Polls until the yearly price text matches, since the offers load after the fragment
            // appears.
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, SwimEventFragment.class)) != null
                    && "$59.99".contentEquals(((TextView) page[0].requireView().findViewById(R.id.year_price)).getText())));
            assertEquals("$89.99", ((TextView) page[0].requireView().findViewById(R.id.year_price_origin)).getText().toString());
            // The reward is given once: the flag is set on the first page that finds all nine finished.
            assertTrue(app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefKeySwimGetReward", false));

            // The picked offer goes to billing, whose stand-in answers unpaid.
            page[0].requireView().findViewById(R.id.buy_year).performClick();
            // Obtains the BillingViewModel scoped to the activity, which is where the purchase
            // result is read.
            BillingViewModel billing = new ViewModelProvider(activity).get(BillingViewModel.class);
            // Boolean.FALSE.equals is safe while the LiveData is still null, so waitFor keeps
            // polling until an explicit false arrives.
            assertTrue(AppTestHelper.waitFor(() -> Boolean.FALSE.equals(billing.purchaseResult.getValue())));
            assertFalse(billing.isSubscribed());
        }
    }
}
