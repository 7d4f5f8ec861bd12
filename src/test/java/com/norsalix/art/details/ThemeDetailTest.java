/*
 * Runs ThemeDetailActivity for theme_garden against a GameServer and follows each tap outcome to
 * the screen it starts. It also covers the theme-reward flow and an unlock video that becomes
 * ready while the page is paused. Taps go through tap(), which lays the list out and idles so
 * dialogs can attach; outcomes are read with assertStarted, which pops the next started intent
 * from the activity's shadow. The reward test clears the hint count, the claimed-reward ids and
 * TaskStore's task states in a finally block, so they do not carry into later tests.
 */
package com.norsalix.art.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The theme screen shows the theme's pictures; a tap on a 10-diamond picture asks to spend
 * them and opens it, on a subscription picture offers the subscription, on a free one offers the
 * unlock video, whose reward opens it. Back from the theme's last picture, finished, the page
 * reloads and opens the theme's reward once (and once again on a new visit while unclaimed); only
 * the first claim grants.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {
    @Before
    public void detachEarlierScreens() throws Exception {
        // Detaches screens left open by earlier tests before this test builds its own.
        AppTestHelper.detachOpenScreens();
    }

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
            // setup() still completes, but the activity has already called finish by the time it
            // returns.
            assertTrue(bare.isFinishing());

            // 25 diamonds before the 10-diamond tap, so after confirming the balance is 25 - 10 =
            // 15.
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
            // Position 2 starts the promotion screen, and its extras must contain the product
            // string checked here.
            assertStarted(activity, HalloweenPromotionActivity.class, "4.99usd_week");

            tap(list, 0);
            DialogFragment watch = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
            watch.requireView().findViewById(R.id.cl_watch_ad).performClick();
            // The reward is delivered through posted work; 300 ms of idling lets it start the
            // picture.
            AppTestHelper.idleFor(300);
            assertStarted(activity, PaintingTaskActivity.class, "t_house");
        }
    }

    @Test
    public void backFromTheLastPictureTheRewardOpensOnceAndGrantsOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.getPreferences(context).edit().remove(HintRewardViewModel.KEY_COUNT).commit(); // a new player's 5 hints
        try (GameServer server = AppTestHelper.startServer()) {
            // Two of the three pictures are saved finished before the page opens, which leaves
            // t_house as the only unfinished one.
            AppTestHelper.savePainting("t_flower", true);
            AppTestHelper.savePainting("t_fish", true);
            ActivityController<ThemeDetailActivity> page = Robolectric.buildActivity(ThemeDetailActivity.class,
                    ThemeDetailActivity.IntentFactory.createIntent(context, "theme_garden")).setup();
            RecyclerView list = page.get().findViewById(R.id.task_list);
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 3));
            tap(list, 0);
            ((DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock"))
                    .requireView().findViewById(R.id.cl_watch_ad).performClick();
            AppTestHelper.idleFor(300);
            assertStarted(page.get(), PaintingTaskActivity.class, "t_house");

            // Back from the last picture, finished: the page reloads and the reward opens once.
            AppTestHelper.savePainting("t_house", true);
            // Pausing and then resuming matches coming back from the painting screen; on resume
            // the page reloads and finds all three pictures finished.
            page.pause().resume();
            // rewardOpenedOnce also asserts that no second start was queued, so a duplicate reward
            // launch fails here.
            Intent first = rewardOpenedOnce(page.get());

            // Left unclaimed, it opens once again when the page opens with every picture finished.
            Intent second = rewardOpenedOnce(Robolectric.buildActivity(ThemeDetailActivity.class,
                    ThemeDetailActivity.IntentFactory.createIntent(context, "theme_garden")).setup().get());
            for (Intent reward : new Intent[]{first, second}) { // the second claim of the theme grants nothing
                ThemeRewardActivity claim = Robolectric.buildActivity(ThemeRewardActivity.class, reward).setup().get();
                // Rewards fill in after loading; waiting for a child in ll_rewards keeps the claim
                // from being clicked before any reward is shown.
                assertTrue(AppTestHelper.waitFor(() -> ((ViewGroup) claim.findViewById(R.id.ll_rewards)).getChildCount() > 0));
                claim.findViewById(R.id.tv_claim).performClick();
            }
            // There are two claims, but only the first grants, so the count is the default plus 3
            // from one reward rather than plus 6.
            assertEquals(HintRewardViewModel.DEFAULT_COUNT + 3, PrefUtils.getPreferences(context).getInt(HintRewardViewModel.KEY_COUNT, 0));
        } finally {
            PrefUtils.getPreferences(context).edit().remove(HintRewardViewModel.KEY_COUNT).remove("prefThemeRewardIdSet").commit();
            // TaskStore.instance is a single shared object, so without this its finished paintings
            // would carry into later tests.
            TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        }
    }

    @Test
    public void anUnlockVideoReadyWhileAwayPlaysOnReturn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try (GameServer server = AppTestHelper.startServer()) {
            AppTestHelper.restartApp(); // no video loaded yet
            ActivityController<ThemeDetailActivity> page = Robolectric.buildActivity(ThemeDetailActivity.class,
                    ThemeDetailActivity.IntentFactory.createIntent(context, "theme_garden")).setup();
            RecyclerView list = page.get().findViewById(R.id.task_list);
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 3));
            // The current network is saved so it can be put back after the offline step.
            NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network, the unlock attempt below cannot get a video.
            shadowOf(network).setActiveNetworkInfo(null);
            // Called directly rather than through a tap, with t_house's brief taken from the
            // shared TaskStore.
            page.get().unlockWithAdFallback(page.get(), TaskStore.instance.getTaskBrief("t_house"));
            shadowOf(Looper.getMainLooper()).idle(); // the video fails to load
            page.pause(); // another screen comes up while the page waits
            shadowOf(network).setActiveNetworkInfo(online);
            // Loads the video again once back online; the 8-second idle lets that load finish
            // while the page stays paused.
            AdManager.loadAd(page.get(), "unlock", null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertTrue(AdManager.isAdReady("unlock")); // not played over the other screen
            // Nothing is started while the page is paused; the ready video is held until the page
            // returns.
            assertNull(shadowOf(page.get()).getNextStartedActivity());

            // Resuming plays the held video, and its reward then starts t_house.
            page.resume();
            AppTestHelper.idleFor(300);
            assertStarted(page.get(), PaintingTaskActivity.class, "t_house");
        }
    }

    private static Intent rewardOpenedOnce(ThemeDetailActivity page) throws InterruptedException {
        // The 500 ms idle lets the reload and the reward start run before the started-activity
        // queue is read.
        AppTestHelper.idleFor(500);
        Intent reward = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemeRewardActivity.class.getName(), reward.getComponent().getClassName());
        // A second queued start would mean the reward screen was opened twice.
        assertNull(shadowOf(page).getNextStartedActivity());
        return reward;
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Holders exist only after layout, so tap() measures and lays out the list before finding
        // the holder to click.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The 200 ms idle lets a tap's dialog or start be posted before callers look for it.
        AppTestHelper.idleFor(200);
    }

    private static void assertStarted(ThemeDetailActivity activity, Class<?> screen, String taskId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (taskId != null) {
            // Extras are matched through Bundle.toString, so the id may appear under any key.
            assertTrue(next.getExtras().toString().contains(taskId));
        }
    }
}
