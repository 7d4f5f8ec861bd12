/*
 * Shows the furious racing event dialog in the launcher activity against the local game server and
 * marks races done by pushing task states into TaskStore. The state changes and each setValue call
 * is followed by a short idle, so the page rebinds before its lock, puzzle and button views are
 * checked. openEvent and page are package-visible helpers: page returns null until the dialog is
 * added, and openEvent polls it until the sixth race slot is bound. The shared TaskStore states
 * are emptied in finally.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.FuriousRacingEventDialog;
import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The furious racing event's dialog binds the poster and six race slots from its list; each
 * finished race reveals one puzzle piece, and with all six the post preview shows and the colour
 * button opens the poster for painting.
 */
@RunWith(RobolectricTestRunner.class)
public class FuriousRacingTest {
    @Test
    public void racesRevealPiecesThenThePoster() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            FuriousRacingEventFragment page = openEvent(activity);
            // The poster is race_0, and the six race slots hold race_1 to race_6.
            assertEquals("race_0", page.currentBrief.getId());
            assertEquals("race_1", page.taskView1.getTaskBrief().getId());
            // The date text ends with month/day ranges taken from the event's "2024/6/15" and
            // "2099/6/22" dates, with the years left out.
            assertTrue(page.dateText.getText().toString().endsWith("6/15 - 6/22"));
            assertEquals(View.VISIBLE, page.lockImage1.getVisibility());
            assertEquals(View.GONE, page.puzzleImage1.getVisibility());

            Map<String, ExecuteStatus> states = new HashMap<>();
            states.put("race_1", ExecuteStatus.Done);
            states.put("race_2", ExecuteStatus.Done);
            // Two finished races of six: only their pieces show, and the colour button stays off.
            TaskStore.instance.getTaskStates().setValue(states);
            AppTestHelper.idleFor(100);
            assertEquals(View.VISIBLE, page.puzzleImage2.getVisibility());
            assertEquals(View.VISIBLE, page.lockImage3.getVisibility());
            assertTrue(!page.colorButtonText.isEnabled());

            for (int i = 3; i <= 6; i++) {
                states.put("race_" + i, ExecuteStatus.Done);
            }
            // A fresh copy is passed, so the store gets a map distinct from the one it already
            // holds, now with all six races done.
            TaskStore.instance.getTaskStates().setValue(new HashMap<>(states));
            AppTestHelper.idleFor(100);
            assertEquals(View.VISIBLE, page.puzzleImage6.getVisibility());
            assertEquals(View.VISIBLE, page.postPreviewImage.getVisibility());
            assertTrue(page.colorButtonText.isEnabled());
            page.colorButtonText.performClick();
            // The click starts the activity at once, so the intent is read without waiting.
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            assertEquals("race_0", painting.getStringExtra("extra_id"));
        } finally {
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    /** Shows the event's dialog as the event tab does and waits for its six slots. */
    static FuriousRacingEventFragment openEvent(PaintingTaskListActivity activity) throws InterruptedException {
        // No picture file is given; the dates put the event in its running window.
        EventItem event = new EventItem("furious_racing", "Furious racing", null, 0, Event.FURIOUS_RACING_EVENT, "2024/6/15", "2099/6/22");
        FuriousRacingEventDialog.newInstance(event, "event").show(activity.getSupportFragmentManager(), "furious_racing_event");
        // The check on taskView6 being null comes first, because the slot views exist only after
        // the page view is built.
        assertTrue(AppTestHelper.waitFor(() -> page(activity) != null && page(activity).taskView6 != null
                && page(activity).taskView6.getTaskBrief() != null));
        return page(activity);
    }

    static FuriousRacingEventFragment page(PaintingTaskListActivity activity) {
        FuriousRacingEventDialog dialog = (FuriousRacingEventDialog) activity.getSupportFragmentManager().findFragmentByTag("furious_racing_event");
        // The dialog must be added as well as found before its child fragment manager is used.
        return dialog == null || !dialog.isAdded() ? null
                : (FuriousRacingEventFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fl_event_content);
    }
}
