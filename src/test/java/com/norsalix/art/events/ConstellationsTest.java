/*
 * Drives the constellations event dialog inside the launcher activity under Robolectric, against a
 * local game server from AppTestHelper, and checks the saved ConstellationInfo after the star is
 * tapped. Each test seeds the saved state as JSON in the "misc_prefs" preferences and then clears
 * the static copy ConstellationInfo keeps, so the next getConstellationInfo call parses the seeded
 * JSON. That cached copy is shared by every test in the process, so tearDown clears it again. The
 * second test closes the server before the dialog opens, so the pictures never load.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.Constellation;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.ConstellationsEventDialog;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.screens.Screens;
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
 * The constellations event; 400 stars draw one of the twelve constellations and show its
 * picture, which stays unlocked when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstellationsTest {
    /**
     * Runs after each test: view models are reset first, then the cached constellation state is
     * cleared.
     */
    @After
    public void tearDown() throws Exception {
        ViewModelFactoryReset.reset();
        // The state read in a test stays cached for the next ones.
        dropCachedInfo();
    }

    /** The saved state is read once per process: drop a copy an earlier test may have read. */
    private static void dropCachedInfo() throws Exception {
        // The field is static, which is why set receives a null target below; a rename of the
        // field would make getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field cached = ConstellationInfo.class.getDeclaredField("info");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Shown as EventFragment.openEventDetail shows the constellations event. */
    private static void openEvent(PaintingTaskListActivity activity) {
        // The start and end dates put the event in its running window; the dialog is tagged
        // "constellations" so the first test can find and dismiss it before reopening.
        ConstellationsEventDialog.newInstance(new EventItem("constellations", "Constellations", "t_flower.png", 0,
                Event.CONSTELLATIONS_2023, "2024/03/01", "2099/12/31"), "event").show(activity.getSupportFragmentManager(), "constellations");
    }

    /**
     * commit writes synchronously, so the JSON is stored before the cache is cleared and read
     * again; the redeemed set starts empty.
     */
    private static Context with400Stars() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("prefConstellationInfo", "{\"starCount\":400,\"redeemedSet\":[]}").commit();
        dropCachedInfo();
        return app;
    }

    @Test
    public void starsDrawOneConstellation() throws Exception {
        Context app = with400Stars();
        try (GameServer ignored = AppTestHelper.startServer()) {
            // Launching with the package's own launcher intent starts the activity as a real app
            // start would.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();

            openEvent(activity);

            // A one-element array lets the wait lambda keep the fragment it found, since a lambda
            // can only capture effectively final locals.
            ConstellationsFragment[] page = new ConstellationsFragment[1];
            // Slot 11 is the last of the twelve, so the wait ends only once it has its brief.
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, ConstellationsFragment.class)) != null
                    && page[0].getConstellationTaskView(11).getTaskBrief() != null));
            View star = page[0].requireView().findViewById(R.id.constellation_star);

            star.performClick();
            // Advances the main looper's clock by five seconds so delayed steps of the draw, such
            // as the reward animation, finish before the state is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            ConstellationInfo info = ConstellationInfo.getConstellationInfo();
            // One draw takes the count from 400 to 0 and adds exactly one constellation to the
            // redeemed set.
            assertEquals(0, info.getStarCount());
            assertEquals(1, info.getRedeemedSet().size());
            ConstellationsRewardTaskAnimationView reward = page[0].requireView().findViewById(R.id.reward_animation_view);
            assertEquals(View.VISIBLE, reward.getVisibility());
            assertNotNull(reward.getTaskBrief());

            // No stars left: the star offers the video for more instead of drawing.
            star.performClick();
            // idle runs only the tasks already due, without moving the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, info.getRedeemedSet().size());
            assertNotNull(page[0].getChildFragmentManager().findFragmentByTag("constellations_event_video"));

            // Opened again: the won picture is bound unlocked, the others locked.
            Constellation won = Constellation.valueOf(info.getRedeemedSet().iterator().next());
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("constellations")).dismissNow();
            openEvent(activity);
            // The old page is kept so the wait below ends only on a new fragment instance;
            // otherwise the page that is still showing would satisfy it at once.
            ConstellationsFragment first = page[0];
            assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, ConstellationsFragment.class)) != null
                    && page[0] != first && page[0].getConstellationTaskView(11).getTaskBrief() != null));
            assertFalse(page[0].getConstellationTaskView(won.ordinal()).getLocked());
            // (ordinal + 1) % 12 picks a neighbouring slot and wraps around, so it is never the
            // won one: a win at ordinal 11 checks slot 0.
            assertTrue(page[0].getConstellationTaskView((won.ordinal() + 1) % 12).getLocked());
        }
    }

    @Test
    public void starComesBackWhenThePicturesHaveNotLoaded() throws Exception {
        with400Stars();
        PaintingTaskListActivity activity;
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The activity is built while the server runs; leaving the try block closes the server
            // before the event is opened.
            activity = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
        }
        // The server is gone: the pictures never arrive, and the draw wins one all the same.
        openEvent(activity);
        ConstellationsFragment[] page = new ConstellationsFragment[1];
        // Only the fragment is awaited here, because the pictures never arrive without a server.
        assertTrue(AppTestHelper.waitFor(() -> (page[0] = Screens.find(activity, ConstellationsFragment.class)) != null));
        View star = page[0].requireView().findViewById(R.id.constellation_star);
        star.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ConstellationInfo.getConstellationInfo().getRedeemedSet().size());
        // The star is enabled again after the draw, so it can be tapped once more.
        assertTrue(star.isEnabled());
    }
}
