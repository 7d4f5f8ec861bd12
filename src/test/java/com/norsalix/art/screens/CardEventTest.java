/*
 * Exercises CardEventActivity against the local game server. The screen is opened directly for an
 * event id and type, from the launcher's event tab in two cases, and for an id whose load fails.
 * Some state lives past a single test, so it is reset around the tests. The view-model factory is
 * reset after each test, and finally blocks reset the task states and a loaded event's unlock
 * list. Props come from the rewarded video or are written into misc_prefs, and an unlock is
 * observed through the dialog tagged card_event_unlock.
 */
package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The card event shows nine tasks and a hidden one; get more earns props by a video; start
 * draws and unlocks one. From the event tab: the purchase shows its price, a task unlocked by
 * the video stays unlocked, and the card a start has just won opens for painting without a video.
 * An event that can't be loaded closes with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CardEventTest {
    /**
     * Runs after every test, pass or fail, so one test's shared factory does not carry into the
     * next.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void startWithoutPropsDrawsNothingAndAPaidDrawUnlocksATask() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // A bare EventItem with id and type is enough for IntentBuilder to build the launch
            // intent; the host activity only supplies a context.
            EventItem event = new EventItem();
            event.setId("card_garden");
            event.setType(1);
            Intent intent = CardEventActivity.IntentBuilder.newIntent(host, event, "event");
            CardEventActivity activity = Robolectric.buildActivity(CardEventActivity.class, intent).setup().get();
            // taskView9 is checked for null before its brief because the card views are only
            // filled once the event has loaded.
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView9 != null && activity.taskView9.getTaskBrief() != null));
            assertEquals("g_0", activity.taskViewHidden.getTaskBrief().getId());
            assertEquals("g_1", activity.taskView1.getTaskBrief().getId());
            assertEquals("g_9", activity.taskView9.getTaskBrief().getId());
            assertEquals(View.VISIBLE, activity.taskView9.getVisibility());
            // This is the same list object the screen adds unlocks to, so it shows the draw below
            // without being fetched again.
            List<String> unlocked = activity.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();

            // The harmless mistake: start with no props draws nothing.
            activity.vgStart.performClick();
            AppTestHelper.idleFor(100);
            assertTrue(unlocked.isEmpty());

            activity.vgGetMore.performClick(); // the video loaded ahead plays and rewards the props
            AppTestHelper.idleFor(100);
            // The props the video rewarded now pay for one draw, which must unlock one task and
            // show the unlock dialog.
            activity.vgStart.performClick();
            AppTestHelper.idleFor(100);
            assertEquals(1, unlocked.size());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("card_event_unlock"));
        }
    }

    @Test
    public void fromTheEventTabAVideoUnlockedTaskStaysUnlocked() throws Exception {
        Screens.deliverPendingUnlocks();
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The tab is locked until a first picture is finished.
            TaskStore.instance.getTaskStates().setValue(Collections.singletonMap("t_house", ExecuteStatus.Done));
            // The controller is kept, not just the activity, so the lifecycle can be paused and
            // resumed later.
            ActivityController<CardEventActivity> controller = openFromEventTab();
            CardEventActivity activity = controller.get();
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView2 != null && activity.taskView2.getTaskBrief() != null));
            // The price is awaited separately from the cards; contentEquals compares it with the
            // CharSequence the TextView holds.
            assertTrue(AppTestHelper.waitFor(() -> "$1.99".contentEquals(activity.tvPrice.getText())));

            assertEquals("t_fish", activity.taskView2.getTaskBrief().getId());
            activity.taskView2.performClick(); // locked: offers the unlock video
            AppTestHelper.idleFor(100);
            androidx.fragment.app.DialogFragment unlock = (androidx.fragment.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
            // Watching the video must unlock the task, which the card shows by hiding its lock
            // icon.
            unlock.requireView().findViewById(R.id.tv_watch_video).performClick();
            View lock = activity.taskView2.findViewById(R.id.iv_lock);
            assertTrue(AppTestHelper.waitFor(() -> lock.getVisibility() == View.GONE));
            // Drains every start the video caused, so the next getNextStartedActivity returns only
            // the start made by the click below.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the painting screen the video opened
            }

            // Back from painting: the task is still unlocked and opens for painting.
            controller.pause().resume();
            assertEquals(View.GONE, lock.getVisibility());
            activity.taskView2.performClick();
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("t_fish", painting.getStringExtra("extra_id"));
        } finally {
            // Clears the finished-task state whether or not the test passed, so the event tab is
            // locked again for later tests.
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    @Test
    public void fromTheEventTabTheCardJustWonOpensWithoutAVideo() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            TaskStore.instance.getTaskStates().setValue(Collections.singletonMap("t_house", ExecuteStatus.Done));
            // 100 props written into misc_prefs pay for a draw, so no video is needed.
            RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit().putInt("prefEventsPropsCount", 100).commit();
            CardEventActivity activity = openFromEventTab().get();
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView2 != null && activity.taskView2.getTaskBrief() != null));
            List<String> unlocked = activity.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();
            activity.vgStart.performClick();
            AppTestHelper.idleFor(100);
            androidx.fragment.app.DialogFragment won = (androidx.fragment.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("card_event_unlock");
            TextView button = won.requireView().findViewById(R.id.tv_watch_video);
            // For a card just won, the dialog's button reads unlock_task_paint, and clicking it
            // must open painting for the won task, the first entry of the unlocked list.
            assertEquals(activity.getString(R.string.unlock_task_paint), button.getText().toString());
            button.performClick();
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals(unlocked.get(0), painting.getStringExtra("extra_id"));
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
            CardEventInfo spring = CardEventInfo.getEvent("card_spring"); // the loaded event outlives a test
            // Clearing the unlock list keeps the card won here from showing as unlocked in a later
            // test.
            if (spring != null) spring.getCardEventSaveInfo().getUnlockedTaskIdList().clear();
        }
    }

    @Test
    public void anEventThatCannotBeLoadedClosesWithAToast() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            EventItem event = new EventItem();
            event.setId("card_gone");
            event.setType(1);
            // card_gone is an id whose load must fail; the screen must then finish and toast
            // toast_message_failed_to_fetch_picture.
            CardEventActivity activity = Robolectric.buildActivity(CardEventActivity.class,
                    CardEventActivity.IntentBuilder.newIntent(host, event, "event")).setup().get();
            assertTrue(AppTestHelper.waitFor(activity::isFinishing));
            assertEquals(host.getString(R.string.toast_message_failed_to_fetch_picture), ShadowToast.getTextOfLatestToast());
        }
    }

    /** The launcher's event tab, its first card event tapped: the card event screen it starts. */
    private static ActivityController<CardEventActivity> openFromEventTab() throws Exception {
        // Screens.openTab(4) yields the launcher activity, in which the EventFragment is then
        // looked up.
        PaintingTaskListActivity home = Screens.openTab(4);
        EventFragment[] tab = new EventFragment[1];
        // Lambdas cannot assign locals, so one-element arrays carry the found fragment and the
        // started intent out of the wait conditions.
        assertTrue(AppTestHelper.waitFor(() -> (tab[0] = Screens.find(home, EventFragment.class)) != null
                && tab[0].cardEventAdapter.getItemCount() > 0));
        tab[0].clCardFirst.performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppTestHelper.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        // setup() runs create, start and resume; the controller itself is returned so callers can
        // drive later lifecycle steps.
        return Robolectric.buildActivity(CardEventActivity.class, started[0]).setup();
    }
}
