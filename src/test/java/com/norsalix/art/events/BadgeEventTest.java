package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;

import gameserver.GameServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J12: the badge event opens with its "id", loads the event from the server stand-in and binds its
 * tasks; the first task opens free for painting; once every task is finished share and download
 * become usable.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeEventTest {
    @Test
    public void badgeEventTasksAndFinishedState() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            FragmentActivity opener = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            EventItem event = new EventItem("badge_home", "Home badges", null, 3, null, "2024/03/01", "2099/12/31");
            Intent intent = BadgeEventActivity.newIntent(opener, event, "event");
            ActivityController<BadgeEventActivity> controller = Robolectric.buildActivity(BadgeEventActivity.class, intent).setup();
            BadgeEventActivity activity = controller.get();
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView3 != null && activity.taskView3.getTaskBrief() != null));
            assertEquals("t_house", activity.taskView1.getTaskBrief().getId());
            assertEquals("t_fish", activity.taskView3.getTaskBrief().getId());
            assertFalse(activity.vShare.isEnabled());

            activity.taskView1.performClick();
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("t_house", painting.getStringExtra("extra_id"));

            Map<String, ExecuteStatus> states = new HashMap<>();
            for (String id : new String[]{"t_house", "t_flower", "t_fish"}) {
                states.put(id, ExecuteStatus.Done);
            }
            TaskStore.instance.getTaskStates().setValue(states);
            controller.pause().resume();
            assertTrue(activity.badgeEventInfo.isFinishedAllTasks());
            assertTrue(activity.vShare.isEnabled());
            assertTrue(activity.vDownload.isEnabled());
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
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
