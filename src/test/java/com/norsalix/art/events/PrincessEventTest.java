package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PrincessEventDialog;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialog;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PrincessEventInfo;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the princess event's dialog binds its seven pictures locked; the start button wakes up at
 * 300 hearts, and a tap spends them on one locked picture, shown in the unlock dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PrincessEventTest {
    @Test
    public void heartsUnlockAPicture() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The hearts and unlocks are kept for the whole process; this test starts from none.
            PrincessEventInfo info = PrincessEventInfo.getPrincessEventInfo();
            info.setHeartCount(0);
            info.getUnlockedTaskIdList().clear();
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            EventItem event = new EventItem("princess", "Princess", null, 0, Event.PRINCESS_EVENT, "2024/4/28", "2099/5/5");
            PrincessEventDialog.newInstance(event, "event").show(activity.getSupportFragmentManager(), "princess_event");
            assertTrue(AppTestHelper.waitFor(() -> page(activity) != null && page(activity).princessTaskView6 != null
                    && page(activity).princessTaskView6.getTaskBrief() != null));
            PrincessEventFragment page = page(activity);
            assertEquals("princess_0", page.princessTaskHidden.getTaskBrief().getId());
            assertFalse(page.startContainer.isActivated());

            // Too few hearts: the start button stays asleep and a tap unlocks nothing.
            info.addHeart(299);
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
        }
    }

    private static PrincessEventFragment page(PaintingTaskListActivity activity) {
        PrincessEventDialog dialog = (PrincessEventDialog) activity.getSupportFragmentManager().findFragmentByTag("princess_event");
        return dialog == null || !dialog.isAdded() ? null
                : (PrincessEventFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fl_event_content);
    }
}
