/*
 * Exercises the launcher's event tab and the event screens and dialogs it opens, using a local
 * game server and Robolectric's record of started activities. Two helpers do the polling: fragment
 * finds the event tab once it has a view, and nextStarted waits for the next queued activity
 * intent and consumes it. The tests share process-wide state, namely TaskStore task states and the
 * Easter preferences, and each test restores what it changes in a finally block so later tests
 * start clean. The Easter egg test confirms two redeem dialogs one after the other and checks that
 * only the first confirmation is paid for.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.EventDataCenter;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.EasterEventDialog;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.RedeemConfirmDialog;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.screens.Screens;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's event tab lists the server's running events (the first card and theme event
 * as large cards, the others in the rows) and opens each one: its screen, or its dialog on the tab
 * (the Easter page among them, whose redeemed pictures open in the painting screen). A picture
 * finished before a restart keeps the tab unlocked. An event a push names opens once; an Easter
 * reward is redeemed only while the eggs cover it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTabTest {
    @Test
    public void aPuzzleEventThatCannotLoadSaysSo() throws Exception {
        AppTestHelper.startServer().close(); // the server setting names a closed port
        // The extra names a puzzle that is fetched from the closed server, so the fetch fails and
        // a toast reports it.
        PuzzleEventActivity puzzle = Robolectric.buildActivity(PuzzleEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PuzzleEventActivity.class).putExtra(PuzzleEventActivity.EXTRA_ID, "puzzle_offline")).setup().get();
        String message = puzzle.getString(R.string.toast_message_failed_to_fetch_picture);
        // The toast appears asynchronously, so its text is polled rather than read once.
        assertTrue(AppTestHelper.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eventTabListsAndOpensEvents() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The tab is locked until a first picture is finished: one finished in an earlier run
            // unlocks it after a restart. The Easter pictures were redeemed in that run too.
            AppTestHelper.savePainting("t_house", true);
            AppTestHelper.restartApp();
            // Mode 0 is MODE_PRIVATE; the redeemed Easter set is committed before the activity is
            // built.
            RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit()
                    .putStringSet("pref2024EasterRedeemSet", Collections.singleton("redeem_pic")).commit();
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The tab is matched by its label rather than by a fixed position; contentEquals
                // is used because getText returns a CharSequence.
                if (activity.getString(R.string.tab_event).contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).select();
                }
            }
            // The wait ends once the tab has a view and its list of previous events holds eight
            // entries.
            assertTrue(AppTestHelper.waitFor(() -> fragment(activity) != null && fragment(activity).getPreviousEvents().size() == 8));
            EventFragment fragment = fragment(activity);
            // The saved finished picture hides the lock over the tab.
            assertEquals(View.GONE, fragment.eventLockView.getVisibility());
            // Six events go to the card rows and none to the theme rows, because the first card
            // and theme event are shown as large cards instead.
            assertEquals(6, fragment.cardEventAdapter.getItemCount());
            assertEquals(0, fragment.themeEventAdapter.getItemCount());
            // The large first card and theme event show their server banners.
            ImageView cardBanner = fragment.clCardFirst.findViewById(R.id.iv_preview);
            ImageView themeBanner = fragment.clThemeEventContainer.findViewById(R.id.iv_preview);
            // The banners load from the server asynchronously, so both drawables are polled.
            assertTrue(AppTestHelper.waitFor(() -> cardBanner.getDrawable() != null && themeBanner.getDrawable() != null));

            fragment.clCardFirst.performClick();
            assertEquals(CardEventActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            fragment.clThemeEventContainer.performClick();
            assertEquals(PuzzleEventActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            for (EventItem item : fragment.cardEventAdapter.getItems()) {
                // Each item goes through the adapter's click listener just as a tap would.
                fragment.cardEventAdapter.getOnItemClickListener().onItemClick(item);
                // Only type 3 items are checked for a started activity: they open
                // BadgeEventActivity with the id "badge_home".
                if (item.getType() == 3) {
                    Intent badge = nextStarted(activity);
                    assertEquals(BadgeEventActivity.class.getName(), badge.getComponent().getClassName());
                    assertEquals("badge_home", badge.getStringExtra("id"));
                }
            }
            // Lets the dialogs opened by those clicks attach before their tags are checked.
            AppTestHelper.idleFor(200);
            for (String tag : new String[]{"swim_event", "constellations", "princess_event", "furious_racing_event", "easter_event"}) {
                assertTrue(tag, fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
            }
            // The Easter dialog hosts its page as a child fragment in fl_event_content.
            androidx.fragment.app.Fragment easter = fragment.getChildFragmentManager().findFragmentByTag("easter_event")
                    .getChildFragmentManager().findFragmentById(R.id.fl_event_content);
            assertTrue(easter instanceof EasterFragment);
            // The own count is formatted with 0, so no eggs have been collected yet.
            assertEquals(activity.getString(R.string.easter_own_count, 0), ((EasterFragment) easter).tvOwn.getText().toString());
            // A redeemed Easter picture opens in the painting screen; a wallpaper not redeemed stays locked.
            EasterFragment page = (EasterFragment) easter;
            assertTrue(AppTestHelper.waitFor(() -> page.easterTaskView7.getTaskBrief() != null));
            // View 4 is clicked first: if it started anything, nextStarted below would return that
            // intent instead of the painting for view 1, so the assertions also prove view 4 stays
            // locked.
            page.easterTaskView4.performClick();
            page.easterTaskView1.performClick();
            Intent painting = nextStarted(activity);
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("easter_1", painting.getStringExtra("extra_id"));
        } finally {
            // Clears the task states set by the saved painting so later tests start with none.
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
            // The swim event opened above keeps its dates for the swim page.
            PreferenceStore.putLong("prefSwimEventStartAt", 0L);
            PreferenceStore.putLong("prefSwimEventEndAt", 0L);
        }
    }

    @Test
    public void pushedEventOpensOnceThoughTheListLoadsAgain() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppTestHelper.savePainting("t_house", true);
            // Opens the list activity with tab index 4 selected.
            PaintingTaskListActivity activity = Screens.openTab(4);
            assertTrue(AppTestHelper.waitFor(() -> fragment(activity) != null && fragment(activity).getPreviousEvents().size() == 8));
            EventFragment fragment = fragment(activity);
            Bundle push = new Bundle();
            // The push's targetValue names the card event that applyEventArguments opens directly.
            push.putString("targetValue", "card_spring");
            fragment.setArguments(push);
            fragment.applyEventArguments();
            // nextStarted consumes this intent, so the queue is empty again afterwards.
            assertEquals(CardEventActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            // The tab shown again reloads the list: the pushed event does not open a second time.
            EventDataCenter.eventLoader.refresh();
            // Gives the reloaded list time to be applied to the tab before checking that nothing
            // else started.
            AppTestHelper.idleFor(500);
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    @Test
    public void eggsPayForOneEasterRewardWhenTwoConfirmsAreOpen() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            // Twenty eggs are exactly enough for one reward, as the counts below show.
            PrefsUtils.putInt(activity, 20, "pref2024EasterEggCount");
            new EasterEventDialog().show(activity.getSupportFragmentManager(), "easter_event");
            EasterFragment[] page = new EasterFragment[1];
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, EasterFragment.class)) != null));
            // Two rewards tapped at once: 20 eggs cover the first confirmed, not the second.
            page[0].vRedeemPics.performClick();
            page[0].vRedeemWallpaper.performClick();
            // Lets both confirm dialogs attach as child fragments of the Easter page.
            AppTestHelper.idleFor(100);
            for (androidx.fragment.app.Fragment f : page[0].getChildFragmentManager().getFragments()) {
                ((AlertDialog) ((RedeemConfirmDialog) f).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Idling between confirmations lets the first redemption take its eggs before the
                // second is checked.
                AppTestHelper.idleFor(50);
            }
            // 20 eggs drop to 0 with one picture redeemed, so the second confirmation finds too
            // few eggs and shows the not-enough toast.
            assertEquals(0, PrefsUtils.getInt(activity, "pref2024EasterEggCount"));
            assertEquals(1, PrefsUtils.getStringSet(activity, "pref2024EasterRedeemSet").size());
            assertEquals(activity.getString(R.string.easter_not_enough), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the egg count and redeemed set for later tests.
            PrefsUtils.putInt(RuntimeEnvironment.getApplication(), 0, "pref2024EasterEggCount");
            PrefsUtils.putStringSet(RuntimeEnvironment.getApplication(), "pref2024EasterRedeemSet", new HashSet<>());
        }
    }

    /**
     * Returns null until an EventFragment exists and has a view, which is what the wait lambdas
     * poll for.
     */
    private static EventFragment fragment(PaintingTaskListActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventFragment && f.getView() != null) {
                return (EventFragment) f;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start; if
     * the wait ends without an intent, null is returned.
     */
    private static Intent nextStarted(PaintingTaskListActivity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        AppTestHelper.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
