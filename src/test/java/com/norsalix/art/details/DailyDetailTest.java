/*
 * Drives the daily flow against a GameServer: the launcher's daily tab, the DailyDetailActivity
 * started from a card, and the unlock and collect actions on its pictures. The intent captured
 * from a card click is reused to build DailyDetailActivity, so the extras asserted on it are the
 * ones the detail screen receives. openDailyPage and layout are shared helpers. layout must run
 * before findViewHolderForAdapterPosition, which finds no holder in a list that has not been laid
 * out.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyFragment;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily page and detail: the launcher's daily page lists the daily cards and shows the calendar
 * guide once; a card opens its page, which lists its pictures; a tap offers the unlock video,
 * whose reward opens the picture; collecting plays the collect animation, hidden again after half
 * a second (CallbackRunnable 1). A card without a key opens its page's empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyDetailTest {
    @After
    public void reset() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void dailyPicturesUnlockAndCollect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (GameServer server = AppTestHelper.startServer()) {
            // The launcher's daily page lists the server's cards and shows the calendar guide once.
            context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().remove("prefDailyCalendarDialogShown").commit();
            PaintingTaskListActivity launcher = openDailyPage();
            // Tab pages are added under the tag "tab_" plus the tab index, which is how the page
            // is found here.
            DailyFragment page = (DailyFragment) launcher.getSupportFragmentManager().findFragmentByTag("tab_" + PaintingTaskListActivity.TAB_DAILY);
            assertNotNull(page.getChildFragmentManager().findFragmentByTag("daily_calendar"));
            RecyclerView cards = page.requireView().findViewById(R.id.rv_daily);
            assertTrue(AppTestHelper.waitFor(() -> cards.getAdapter().getItemCount() == 2));
            layout(cards);
            // The click only records a start request in the shadow; no DailyDetailActivity exists
            // until the test builds one from that intent below.
            cards.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(DailyDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("daily_bonus_1", intent.getStringExtra("extra_daily_key"));
            assertEquals(1, intent.getIntExtra("extra_daily_tag", 0));
            assertEquals("Today's pictures", intent.getStringExtra("extra_daily_description"));
            // A second launcher in the same test reads the flag the first one set, so no guide
            // fragment is added.
            DailyFragment again = (DailyFragment) openDailyPage().getSupportFragmentManager().findFragmentByTag("tab_" + PaintingTaskListActivity.TAB_DAILY);
            assertNull(again.getChildFragmentManager().findFragmentByTag("daily_calendar"));

            DailyDetailActivity activity = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.task_list);
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 2));
            assertEquals("Daily bonus", ((TextView) activity.findViewById(R.id.tv_daily_title)).getText().toString());
            layout(list);

            // The unlock dialog is added by posted work; idling for 200 ms lets it attach before
            // it is looked up by tag.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppTestHelper.idleFor(200);
            DialogFragment watch = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
            // Clicking the video option leads to the reward path; the 300 ms idle lets the reward
            // start PaintingTaskActivity.
            watch.requireView().findViewById(R.id.cl_watch_ad).performClick();
            AppTestHelper.idleFor(300);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
            // Extras are matched through Bundle.toString, so this only checks that t_flower
            // appears somewhere among them, under any key.
            assertTrue(next.getExtras().toString().contains("t_flower"));

            // A fresh layout pass makes sure the holder at position 1 is bound before its collect
            // view is read.
            layout(list);
            View collect = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_collect);
            collect.performClick();
            // The click shows the animation at once, before any looper time passes.
            assertEquals(View.VISIBLE, activity.collectAnimation.getVisibility());
            // Advances the main looper's clock by 500 ms, which runs the delayed task that hides
            // the animation again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.GONE, activity.collectAnimation.getVisibility());
        }
    }

    @Test
    public void cardWithoutAKeyShowsTheEmptyPage() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PaintingTaskListActivity launcher = openDailyPage();
            DailyFragment page = (DailyFragment) launcher.getSupportFragmentManager().findFragmentByTag("tab_" + PaintingTaskListActivity.TAB_DAILY);
            RecyclerView cards = page.requireView().findViewById(R.id.rv_daily);
            assertTrue(AppTestHelper.waitFor(() -> cards.getAdapter().getItemCount() == 2));
            layout(cards);
            // Position 1 is the card without a key.
            cards.findViewHolderForAdapterPosition(1).itemView.performClick();
            DailyDetailActivity activity = Robolectric.buildActivity(DailyDetailActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            // For a keyless card the name reads as the literal string Null, and the assertion pins
            // that value.
            assertEquals("Null", activity.cardName);
            // The empty view is shown only after loading ends with no items, so the test waits for
            // it instead of reading it at once.
            assertTrue(AppTestHelper.waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.task_list)).getAdapter().getItemCount());
        }
    }

    private static PaintingTaskListActivity openDailyPage() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        PaintingTaskListActivity launcher = Robolectric.buildActivity(PaintingTaskListActivity.class, launch).setup().get();
        ((TabLayout) launcher.findViewById(R.id.tab_layout)).getTabAt(PaintingTaskListActivity.TAB_DAILY).select();
        AppTestHelper.idleFor(100);
        return launcher;
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs of 1080 by 1920 give the list a full-screen size, so the first items get
        // bound view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
