package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PrefUtils;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme screen shows the theme's pictures; a tap on a 10-diamond picture asks to spend
 * them and opens it, on a subscription picture offers the subscription, on a free one offers the
 * unlock video, whose reward opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {
    @After
    public void reset() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void tapsOpenUnlockOrOffer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (GameServer server = AppTestHelper.startServer()) {
            // Without the theme extra the screen ends at once.
            ThemeDetailActivity bare = Robolectric.buildActivity(ThemeDetailActivity.class,
                    new Intent(context, ThemeDetailActivity.class)).setup().get();
            assertTrue(bare.isFinishing());

            PrefUtils.getPreferences(context).edit().putInt("prefDiamondCount", 25).commit();
            ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                    ThemeDetailActivity.IntentFactory.createIntent(context, "theme_garden")).setup().get();
            RecyclerView list = activity.findViewById(R.id.task_list);
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 3));
            assertEquals("Garden", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

            tap(list, 1);
            DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
            confirm.requireView().findViewById(R.id.tv_confirm).performClick();
            assertEquals(15, PrefUtils.getPreferences(context).getInt("prefDiamondCount", 0));
            assertStarted(activity, PaintingTaskActivity.class, "t_flower");

            tap(list, 2);
            assertStarted(activity, HalloweenPromotionActivity.class, "4.99usd_week");

            tap(list, 0);
            DialogFragment watch = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
            watch.requireView().findViewById(R.id.cl_watch_ad).performClick();
            AppTestHelper.idleFor(300);
            assertStarted(activity, PaintingTaskActivity.class, "t_house");
        }
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestHelper.idleFor(200);
    }

    private static void assertStarted(ThemeDetailActivity activity, Class<?> screen, String taskId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (taskId != null) {
            assertTrue(next.getExtras().toString().contains(taskId));
        }
    }
}
