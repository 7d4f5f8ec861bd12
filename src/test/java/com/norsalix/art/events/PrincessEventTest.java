package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PrincessEventDialog;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialog;
import com.norsalix.art.view.PrincessEventTaskView;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PrincessEventInfo;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The princess event's dialog binds its seven pictures locked; get more's guide leads to the
 * hearts video; the start button wakes up at 300 hearts, and a tap spends them on one locked
 * picture, shown in the unlock dialog, which then opens for painting. With every picture unlocked
 * the page says so and the purchase is off.
 */
@RunWith(RobolectricTestRunner.class)
public class PrincessEventTest {
    @Before
    public void dropCachedEventState() throws Exception {
        // The saved state is read once per process: drop a copy an earlier test may have read.
        java.lang.reflect.Field cached = PrincessEventInfo.class.getDeclaredField("info");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void heartsUnlockAPicture() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The hearts and unlocks are kept for the whole process; this test starts from none.
            PrincessEventInfo info = PrincessEventInfo.getPrincessEventInfo();
            info.setHeartCount(0);
            info.getUnlockedTaskIdList().clear();
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            PrincessEventFragment page = open(activity);
            assertEquals("princess_0", page.princessTaskHidden.getTaskBrief().getId());
            assertFalse(page.startContainer.isActivated());

            // Get more: the guide's go offers the video, whose reward is a heart.
            page.getMoreContainer.performClick();
            AppTestHelper.idleFor(100);
            child(page, "princess_event_guide").requireView().findViewById(R.id.tv_go).performClick();
            AppTestHelper.idleFor(100);
            child(page, "princess_event_video").requireView().findViewById(R.id.tv_go).performClick();
            assertTrue(AppTestHelper.waitFor(() -> info.getHeartCount() == 1));

            // Too few hearts: the start button stays asleep and a tap unlocks nothing.
            info.addHeart(298);
            AppTestHelper.idleFor(100);
            assertFalse(page.startContainer.isActivated());
            page.startContainer.performClick();
            assertTrue(info.getUnlockedTaskIdList().isEmpty());

            info.addHeart(1);
            AppTestHelper.idleFor(100);
            assertTrue(page.startContainer.isActivated());
            assertEquals("300", page.startCountText.getText().toString());
            page.startContainer.performClick();
            AppTestHelper.idleFor(100);
            assertEquals(0, info.getHeartCount());
            assertEquals(1, info.getUnlockedTaskIdList().size());
            assertNotNull(page.getChildFragmentManager().findFragmentByTag("princess_event_unlock"));
            assertTrue(page.getChildFragmentManager().findFragmentByTag("princess_event_unlock") instanceof PrincessEventUnlockDialog);

            // The won picture opens for painting, with its painting data from the server.
            String won = info.getUnlockedTaskIdList().get(0);
            for (int i = 0; i < 7; i++) {
                PrincessEventTaskView view = page.getPrincessTaskView(i);
                if (won.equals(view.getTaskBrief().getId())) {
                    view.performClick();
                }
            }
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(won, painting.getStringExtra("extra_id"));
            PaintingTaskActivity paint = Robolectric.buildActivity(PaintingTaskActivity.class, painting).setup().get();
            assertTrue(AppTestHelper.waitFor(() -> paint.getPaintingTask() != null));
        }
    }

    @Test
    public void everyPictureUnlockedTurnsThePurchaseOff() throws Exception {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            all.append(i == 0 ? "" : ",").append("\"princess_").append(i).append('"');
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("prefPrincessEventInfo", "{\"heartCount\":0,\"unlockedTaskIdList\":[" + all + "]}").commit();
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            PrincessEventFragment page = open(activity);
            assertTrue(AppTestHelper.waitFor(() -> activity.getString(R.string.princess_event_unlocked_all).contentEquals(page.xText.getText())));
            assertFalse(page.purchaseContainer.isEnabled());
            assertFalse(page.getMoreContainer.isEnabled());
        }
    }

    /** Shows the event as the event tab does (EventFragment.openEventDetail) and waits for its pictures. */
    private static PrincessEventFragment open(PaintingTaskListActivity activity) throws Exception {
        EventItem event = new EventItem("princess", "Princess", null, 0, Event.PRINCESS_EVENT, "2024/4/28", "2099/5/5");
        PrincessEventDialog.newInstance(event, "event").show(activity.getSupportFragmentManager(), "princess_event");
        assertTrue(AppTestHelper.waitFor(() -> page(activity) != null && page(activity).princessTaskView6 != null
                && page(activity).princessTaskView6.getTaskBrief() != null));
        return page(activity);
    }

    private static Fragment child(PrincessEventFragment page, String tag) {
        Fragment child = page.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, child);
        return child;
    }

    private static PrincessEventFragment page(PaintingTaskListActivity activity) {
        PrincessEventDialog dialog = (PrincessEventDialog) activity.getSupportFragmentManager().findFragmentByTag("princess_event");
        return dialog == null || !dialog.isAdded() ? null
                : (PrincessEventFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fl_event_content);
    }
}
