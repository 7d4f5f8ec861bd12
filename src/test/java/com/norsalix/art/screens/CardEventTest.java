package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.EventItem;

import gameserver.GameServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the card event shows nine tasks and a hidden one; get more earns props by a video; start draws and unlocks one. */
@RunWith(RobolectricTestRunner.class)
public class CardEventTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        Screens.resetViewModelFactory();
    }

    @Test
    public void startWithoutPropsDrawsNothingAndAPaidDrawUnlocksATask() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            EventItem event = new EventItem();
            event.setId("card_garden");
            event.setType(1);
            Intent intent = CardEventActivity.IntentBuilder.newIntent(host, event, "event");
            CardEventActivity activity = Robolectric.buildActivity(CardEventActivity.class, intent).setup().get();
            assertTrue(AppTestHelper.waitFor(() -> activity.taskView9 != null && activity.taskView9.getTaskBrief() != null));
            assertEquals("g_0", activity.taskViewHidden.getTaskBrief().getId());
            assertEquals("g_1", activity.taskView1.getTaskBrief().getId());
            assertEquals("g_9", activity.taskView9.getTaskBrief().getId());
            assertEquals(View.VISIBLE, activity.taskView9.getVisibility());
            List<String> unlocked = activity.eventInfo.getCardEventSaveInfo().getUnlockedTaskIdList();

            // The harmless mistake: start with no props draws nothing.
            activity.vgStart.performClick();
            AppTestHelper.idleFor(100);
            assertTrue(unlocked.isEmpty());

            activity.vgGetMore.performClick(); // no video yet: it loads
            AppTestHelper.idleFor(100);
            activity.vgGetMore.performClick(); // plays and rewards the props
            AppTestHelper.idleFor(100);
            activity.vgStart.performClick();
            AppTestHelper.idleFor(100);
            assertEquals(1, unlocked.size());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("card_event_unlock"));
        }
    }
}
