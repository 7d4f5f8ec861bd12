package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The badge event opens from the event tab, loads the event from the server stand-in and
 * binds its tasks as square pictures with the badge image; the first unfinished task opens free
 * for painting; once every task is finished share and download become usable and the pictures
 * show their done marks.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeEventTest {
    @Test
    public void badgeEventTasksAndFinishedState() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            Intent intent = fromEventTab("badge_home");
            ActivityController<BadgeEventActivity> controller = Robolectric.buildActivity(BadgeEventActivity.class, intent).setup();
            BadgeEventActivity activity = controller.get();
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView3 != null && activity.taskView3.getTaskBrief() != null));
            assertEquals("t_house", activity.taskView1.getTaskBrief().getId());
            assertEquals("t_fish", activity.taskView3.getTaskBrief().getId());
            assertFalse(activity.vShare.isEnabled());
            // The data came after the first resume: the badge's image (a server file) still shows.
            assertTrue(AppTestHelper.waitFor(() -> activity.vBadge.getBackground() instanceof BitmapDrawable));
            // Each picture is a square as wide as its third of the row, and its preview loads.
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            assertTrue(activity.taskView1.getHeight() > 0);
            assertEquals(activity.taskView1.getWidth(), activity.taskView1.getHeight());
            root.getViewTreeObserver().dispatchOnPreDraw();
            assertTrue(AppTestHelper.waitFor(() -> ((ImageView) activity.taskView1.getChildAt(0)).getDrawable() != null));

            // t_house is finished (the event tab asks for a finished picture): the next one opens free.
            activity.taskView2.performClick();
            Intent[] painting = new Intent[1];
            assertTrue(AppTestHelper.waitFor(() -> (painting[0] = shadowOf(activity).getNextStartedActivity()) != null));
            assertEquals(PaintingTaskActivity.class.getName(), painting[0].getComponent().getClassName());
            assertEquals("t_flower", painting[0].getStringExtra("extra_id"));

            Map<String, ExecuteStatus> states = new HashMap<>();
            for (String id : new String[]{"t_house", "t_flower", "t_fish"}) {
                states.put(id, ExecuteStatus.Done);
            }
            TaskStore.instance.getTaskStates().setValue(states);
            controller.pause().resume();
            assertTrue(activity.badgeEventInfo.isFinishedAllTasks());
            assertTrue(activity.vShare.isEnabled());
            assertTrue(activity.vDownload.isEnabled());
            // The screen stayed open: the pictures show their done marks now.
            assertEquals(View.VISIBLE, activity.taskView3.getChildAt(1).getVisibility());
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    /** The intent the launcher's event tab starts for the event (the tab opens after a finished picture). */
    private static Intent fromEventTab(String id) throws Exception {
        // The loaded badge events outlive a test: load this one afresh.
        BadgeEventInfo.badgeInfoMap.clear();
        TaskStore.instance.getTaskStates().setValue(Collections.singletonMap("t_house", ExecuteStatus.Done));
        PaintingTaskListActivity home = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (home.getString(R.string.tab_event).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        EventFragment[] tab = new EventFragment[1];
        assertTrue(AppTestHelper.waitFor(() -> (tab[0] = eventTab(home)) != null && tab[0].cardEventAdapter.getItemCount() > 0));
        for (EventItem item : tab[0].cardEventAdapter.getItems()) {
            if (id.equals(item.getId())) {
                tab[0].cardEventAdapter.getOnItemClickListener().onItemClick(item);
            }
        }
        Intent[] started = new Intent[1];
        assertTrue(AppTestHelper.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        return started[0];
    }

    private static EventFragment eventTab(PaintingTaskListActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventFragment && f.getView() != null) {
                return (EventFragment) f;
            }
        }
        return null;
    }

    @Test
    public void unknownBadgeEventClosesWithAToast() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            FragmentActivity opener = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            EventItem event = new EventItem("badge_gone", "Gone", null, 3, null, "2024/03/01", "2099/12/31");
            BadgeEventActivity activity = Robolectric.buildActivity(BadgeEventActivity.class,
                    BadgeEventActivity.newIntent(opener, event, "event")).setup().get();
            assertTrue(AppTestHelper.waitFor(activity::isFinishing));
            assertEquals(opener.getString(com.paint.by.numbers.coloring.book.R.string.toast_message_failed_to_fetch_picture),
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
