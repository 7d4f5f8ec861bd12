/*
 * Taps the click targets that several screens, dialogs, a fragment and a custom button register,
 * and checks what each tap does. The checks cover the activity started and its extras, the rows a
 * history dialog lists, a view hidden, the diamond and heart counts raised, a fragment removed, a
 * preference stored and a label changed. Tests that need event or task data run inside a local
 * game server opened with try-with-resources. The others work on a bare AppCompatActivity from
 * host().
 */
package com.norsalix.art.dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.PrefUtils;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.fragment.CardEventHistoryDialog;
import com.norsalix.art.activity.fragment.DoubleRewardDialog;
import com.norsalix.art.activity.fragment.JourneyTaskListFragment;
import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;
import com.norsalix.art.activity.fragment.ThemeEventHistoryDialog;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.SubscribeDesignerButton;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Java dispatchers: the branches the event screens, the event history dialogs, the reward
 * dialogs, the journey page and the designer button register reach their targets' methods.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherBranchTest {
    /**
     * Builds a plain AppCompatActivity and drives it through create, start and resume, so
     * fragments and dialogs can be shown on it.
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void eventScreensOpenTheTappedPictureAndCloseTheGreeting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (GameServer ignored = AppTestHelper.startServer()) {
            EventItem event = new EventItem("puzzle_sea", "Sea puzzle", null, 2, null, "", "");
            PuzzleEventActivity puzzle = Robolectric.buildActivity(PuzzleEventActivity.class,
                    PuzzleEventActivity.newIntent(app, event)).setup().get();
            ViewGroup tasks = puzzle.findViewById(R.id.ll_tasks);
            // The rows arrive asynchronously, so the test polls until both are added before
            // tapping the second.
            assertTrue(AppTestHelper.waitFor(() -> tasks.getChildCount() == 2));
            tasks.getChildAt(1).performClick(); // ClickDispatchListener 12 -> startTask
            // getNextStartedActivity removes the intent it returns, so a second call would give
            // the next recorded one, or null.
            Intent open = shadowOf(puzzle).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("t_flower", open.getStringExtra("extra_id"));
            assertEquals("puzzle_event", open.getStringExtra("from"));

            // the event tab's history (ClickDispatchListener 22 / ClickHandler 2): the listed events of the kind
            CardEventHistoryDialog.Factory.newInstance(false).show(puzzle.getSupportFragmentManager(), "card_event_history");
            // Both dialogs are shown before any wait, in the same fragment manager.
            ThemeEventHistoryDialog.Companion.newInstance(true).show(puzzle.getSupportFragmentManager(), "theme_event_history");
            // rows returns -1 until the dialog exists with a view, so the poll waits through
            // creation instead of failing on a missing list.
            assertTrue(AppTestHelper.waitFor(() -> rows(puzzle, "card_event_history") == 1));
            ViewGroup cards = ((DialogFragment) puzzle.getSupportFragmentManager().findFragmentByTag("card_event_history"))
                    .requireView().findViewById(R.id.ll_events);
            assertTrue(((TextView) cards.getChildAt(0)).getText().toString().startsWith("Spring cards"));
            assertEquals(0, rows(puzzle, "theme_event_history")); // the running puzzle event is no history yet
        }
        // Built after the try block, so the server is already closed when this screen starts.
        ScratchcardEventActivity scratch = Robolectric.buildActivity(ScratchcardEventActivity.class).setup().get();
        scratch.findViewById(R.id.tv_congratulation_ok).performClick(); // ClickDispatchListener 13
        assertEquals(View.GONE, scratch.vCongratulation.getVisibility());
    }

    /**
     * Counts the rows in a dialog's ll_events list. The value -1 stands for a dialog not found or
     * not yet given a view, kept apart from 0, which means an empty list.
     */
    private static int rows(AppCompatActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getView() == null ? -1 : ((ViewGroup) dialog.getView().findViewById(R.id.ll_events)).getChildCount();
    }

    @Test
    public void rewardVideosDoubleTheDiamondsAndAddHearts() throws Exception {
        AppCompatActivity activity = host();
        // Scoped to the host activity, and later calls for the same activity return this same
        // instance, so the check below sees whatever the dialog adds.
        DiamondViewModel diamonds = new ViewModelProvider(activity).get(DiamondViewModel.class);
        int before = diamonds.diamondCount.getValue();
        DoubleRewardDialog dialog = DoubleRewardDialog.newInstance(5);
        dialog.show(activity.getSupportFragmentManager(), "double");
        // Idling the main looper runs the pending show transaction, so requireView below finds the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.tv_double).performClick(); // ClickDispatchListener 25
        assertTrue(AppTestHelper.waitFor(() -> !dialog.isAdded()));
        // The dialog was opened with 5, and the tap must add exactly that: with 40 diamonds
        // before, 45 are expected.
        assertEquals(Integer.valueOf(before + 5), diamonds.diamondCount.getValue());

        int hearts = PrincessEventInfo.getPrincessEventInfo().getHeartCount();
        PrincessEventVideoDialog video = new PrincessEventVideoDialog();
        video.show(activity.getSupportFragmentManager(), "video");
        // Lets 100 ms pass through the helper before the dialog's view is used.
        AppTestHelper.idleFor(100);
        video.requireView().findViewById(R.id.tv_go).performClick(); // ClickHandler 10
        assertTrue(AppTestHelper.waitFor(() -> !video.isAdded()));
        // One video adds exactly one heart; the count is read again from the event info after the
        // tap.
        assertEquals(hearts + 1, PrincessEventInfo.getPrincessEventInfo().getHeartCount());
    }

    @Test
    public void journeyNoticeFadesAndDesignerButtonSubscribes() throws Exception {
        AppCompatActivity activity = host();
        JourneyTaskListFragment journey = new JourneyTaskListFragment();
        // commitNow adds the fragment synchronously, so its views exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, journey).commitNow();
        // Lays the notice out at 100 by 40 so it has a real size before the clock moves.
        journey.rewardNotifyView.layout(0, 0, 100, 40);
        // Advances the main looper by the show time plus 600 ms, enough here for the notice to
        // hide. For a show time of 3000 ms, the clock moves 3600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JourneyTaskListFragment.NOTIFY_SHOW_MS + 600)); // ActionRunnable 5, FadeOutListener
        assertEquals(View.GONE, journey.rewardNotifyView.getVisibility());
        journey.requireView().findViewById(R.id.iv_close).performClick(); // ClickDispatchListener 26
        // Idles so the fragment removal that the close tap posts is executed before the container
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment left = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Null means the close tap removed the only fragment in the content container.
        assertEquals(null, left);

        SubscribeDesignerButton button = new SubscribeDesignerButton(activity);
        // The id is set straight on the field before the tap; the subscribe tap stores this id in
        // the preference set.
        button.designerId = "designer_1";
        button.performClick(); // ClickHandler 25
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtils.getStringSet(activity, "prefSubscribeDesignerIdSet").contains("designer_1"));
        assertEquals(activity.getString(R.string.designer_subscribed), button.getText().toString());
    }
}
