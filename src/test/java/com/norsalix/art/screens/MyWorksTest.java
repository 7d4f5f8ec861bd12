/*
 * Drives the launcher's My works tab and the screens it opens, against a local game server. The
 * tests cover the achievement badge, the upload page's preview with play, like and a delete that
 * needs sign-in, and a like or report kept locally after the server closes. They also cover
 * in-progress pictures that come from a ranking or a puzzle event and survive a restart, the
 * collect page, the "new" button, and a picture finished while the launcher is stopped. The
 * tear-down clears sign-in, shared view models, task states and open screens so that the tests
 * stay independent.
 */
package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.ReportConfirmDialog;
import com.norsalix.art.activity.fragment.UgcDeleteConfirmDialog;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.database.AppDatabase;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * My works' upload page lists the user's pictures; one opens its preview; "Color it" paints it, like
 * goes to the server, delete signs in first, then deletes; a like or report with the server gone is
 * still kept on the device (the report closes the preview). Pictures in progress from any list (a ranking, a
 * puzzle event) stay after a restart and leave the in-progress page once finished; the collect page lists
 * the collected pictures, finished ones too; the "new" button brings back the library; a tapped
 * achievement badge opens that achievement.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {
    /**
     * Supplies the per-test data folder that dataWithHouseOnly copies into.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after every test, failed ones too, resetting each piece of shared state these tests
     * touch.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        FirebaseAuth.getInstance().signOut();
        ViewModelFactoryReset.reset();
        // Replaces the shared task-state map with an empty one, so progress loaded in one test
        // does not show in the next.
        TaskStore.instance.getTaskStates().setValue(new HashMap<>());
        AppTestHelper.detachOpenScreens();
    }

    @Test
    public void aTappedBadgeOpensThatAchievement() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // Tab index 3 is My works, registered under the tag "tab_3".
            PaintingTaskListActivity activity = Screens.openTab(3);
            MyWorksFragment myWorks = (MyWorksFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_3");
            RecyclerView badges = myWorks.rvAchievementBadge;
            // The server's data yields one badge, and the list loads asynchronously, so the count
            // is polled.
            assertTrue(AppTestHelper.waitFor(() -> badges.getAdapter().getItemCount() == 1));
            badges.measure(480, 800);
            badges.layout(0, 0, 480, 800);
            badges.getChildAt(0).performClick();
            // Read right after the click without polling: the badge is expected to start the
            // activity synchronously.
            Intent open = shadowOf(activity).getNextStartedActivity();
            // The intent names the achievement by the type extra, which the achievement screen
            // built next reads.
            assertEquals("finish_pictures", open.getStringExtra("key_achievement_type"));
            // Builds the achievement screen from that very intent, so it shows what the badge
            // asked for.
            AchievementActivity page = Robolectric.buildActivity(AchievementActivity.class, open).setup().get();
            RecyclerView shown = page.findViewById(R.id.rv_achievements);
            assertTrue(AppTestHelper.waitFor(() -> shown.getAdapter().getItemCount() == 1));
        }
    }

    @Test
    public void userPicturePreviewLikesAndAsksToSignInBeforeDelete() throws Exception {
        try (GameServer server = AppTestHelper.startServer()) {
            PaintingTaskListActivity activity = Screens.openTab(3);
            MyWorksFragment myWorks = (MyWorksFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_3");
            // Selects the upload page; after the idle, the pager's cached fragment at index 3 is
            // that page.
            myWorks.requireView().findViewById(R.id.tab_upload).performClick();
            AppTestHelper.idleFor(100);
            PaintingTaskListFragment upload = (PaintingTaskListFragment) myWorks.pagerAdapter.fragmentCache.get(3);
            RecyclerView list = upload.mRvPaintingTaskList;
            // The user's single uploaded picture, u_cat, is expected.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 1));
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            list.getChildAt(0).performClick();
            AppTestHelper.idleFor(100);
            // The preview dialog lives in the upload page's child fragment manager under its TAG.
            UgcPreviewDialogFragment colorIt = (UgcPreviewDialogFragment)
                    upload.getChildFragmentManager().findFragmentByTag(UgcPreviewDialogFragment.TAG);
            // The user's own picture: "Color it" opens it in the painting screen.
            TextView play = colorIt.requireView().findViewById(R.id.tv_progress);
            // Waits until the button shows the play text, because it only turns into "Color it"
            // once the preview knows the picture is the user's own.
            assertTrue(AppTestHelper.waitFor(() -> activity.getString(R.string.ugc_preview_play).contentEquals(play.getText())));
            play.performClick();
            Intent painting = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
            // The painting screen gets the picture's id through the "extra_id" extra.
            assertEquals("u_cat", painting.getStringExtra("extra_id"));
            AppTestHelper.idleFor(100);
            // Starting the painting screen dismisses the preview.
            assertTrue(!colorIt.isAdded());

            // Reopens the preview, since the first one was dismissed by the play click.
            list.getChildAt(0).performClick();
            AppTestHelper.idleFor(100);
            UgcPreviewDialogFragment preview = (UgcPreviewDialogFragment)
                    upload.getChildFragmentManager().findFragmentByTag(UgcPreviewDialogFragment.TAG);
            assertNotNull(preview);
            TextView likes = preview.requireView().findViewById(R.id.tv_like_count);
            // The like count comes from the server; it starts at 3.
            assertTrue(AppTestHelper.waitFor(() -> "3".equals(likes.getText().toString())));
            assertEquals("Me", ((TextView) preview.requireView().findViewById(R.id.tv_name)).getText().toString());

            preview.requireView().findViewById(R.id.iv_like).performClick();
            // Polls the server until it has recorded the like; the shown count moves from 3 to 4.
            assertTrue(AppTestHelper.waitFor(() -> server.likeCount("u_cat") == 1));
            assertEquals("4", likes.getText().toString());

            // The harmless mistake: delete while signed out opens the sign-in first.
            preview.requireView().findViewById(R.id.tv_delete).performClick();
            // The click is expected to leave pendingAction set and start a sign-in for result
            // rather than delete anything.
            AppTestHelper.idleFor(100);
            assertEquals("click_delete_button", preview.pendingAction);
            // The sign-in intent is kept so its result can be delivered back to the activity
            // below.
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            // Nothing reaches the server before the user has signed in.
            assertTrue(!server.isDeleted("u_cat"));

            // Signed in, the delete asks to confirm; confirmed, the server drops it and the page reloads.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(SignInHubActivity.EXTRA_ACCOUNT_ID, GoogleSignInAccount.local().getId()));
            // After the sign-in result arrives, the pending delete continues and shows a confirm
            // dialog in the activity's fragment manager.
            AppTestHelper.idleFor(100);
            UgcDeleteConfirmDialog confirm = (UgcDeleteConfirmDialog)
                    activity.getSupportFragmentManager().findFragmentByTag("ugc_delete_confirm");
            // Calls the listener directly instead of clicking a view, confirming the delete.
            confirm.listener.onConfirm();
            // The server drops u_cat, the page reloads to zero items, and the preview closes.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 0));
            assertTrue(server.isDeleted("u_cat"));
            assertTrue(AppTestHelper.waitFor(() -> !preview.isAdded()));
        }
    }

    @Test
    public void likeAndReportWithTheServerGoneAreKeptHere() throws Exception {
        try (GameServer server = AppTestHelper.startServer()) {
            // A bare AppCompatActivity is enough to host the preview dialog on its own.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // Another user's picture, whose preview offers the report.
            UgcPreviewDialogFragment preview = UgcPreviewDialogFragment.Factory.create(TaskStore.instance.loadTaskBrief("t_flower"));
            preview.show(activity.getSupportFragmentManager(), UgcPreviewDialogFragment.TAG);
            // The preview loads its task asynchronously, and the like and report buttons are used
            // only after it has arrived.
            assertTrue(AppTestHelper.waitFor(() -> preview.task != null));
            // Closed before the like, so the like cannot reach the server and must be stored on
            // the device; the try-with-resources closes it again at the end.
            server.close();
            preview.likeButton.performClick();
            // The like is expected in the local resource-state table, with ugcLiked set for
            // t_flower.
            assertTrue(AppTestHelper.waitFor(() -> AppDatabase.getInstance().resourceStateDao().get("t_flower") != null
                    && AppDatabase.getInstance().resourceStateDao().get("t_flower").ugcLiked));
            preview.reportButton.performClick();
            // Lets the report click show the confirm dialog before it is looked up by the tag
            // "ugc_report_confirm".
            AppTestHelper.idleFor(100);
            ((ReportConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("ugc_report_confirm"))
                    .requireView().findViewById(R.id.tv_report).performClick();
            // Confirming the report closes the preview even with the server gone.
            assertTrue(AppTestHelper.waitFor(() -> !preview.isAdded()));
            // The report flag is kept on the loaded task.
            assertTrue(preview.task.getUgcReported());
        }
    }

    @Test
    public void inProgressRankingPictureStaysAfterARestart() throws Exception {
        // The fish is in a ranking, not in the library's list.
        try (GameServer ignored = AppTestHelper.startServer(dataWithHouseOnly())) {
            // Opening the ranking tab loads the fish's brief, even though the library list from
            // dataWithHouseOnly holds only the house.
            RankingFragment ranking = (RankingFragment) Screens.openTab(2).getSupportFragmentManager().findFragmentByTag("tab_2");
            assertTrue(AppTestHelper.waitFor(() -> ranking.rankingContentAdapter.getTasks().size() == 3));
            // The fish is saved as still in progress.
            AppTestHelper.savePainting("t_fish", false);
            // Writes a truncated JSON file into both folders; since the page later shows exactly
            // one item, the broken t_cut file must be skipped instead of listed or crashing the
            // load.
            for (String dir : new String[] {"paint", "progress"}) { // a picture whose saving was cut off
                File file = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), dir), "t_cut.json");
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), "{\"id\":".getBytes());
            }
            // After the restart, only what was saved on the device can place the fish on the
            // in-progress page.
            AppTestHelper.restartApp();

            PaintingTaskListActivity activity = Screens.openTab(3);
            MyWorksFragment myWorks = (MyWorksFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_3");
            // Index 0 of the pager's cache is the in-progress page.
            LocalTaskListFragment inProgress = (LocalTaskListFragment) myWorks.pagerAdapter.fragmentCache.get(0);
            RecyclerView list = inProgress.mRvPaintingTaskList;
            // One item: the fish, without the cut-off t_cut.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 1));
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            assertEquals("Fish", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void inProgressPuzzlePictureStaysAfterARestart() throws Exception {
        // The sea puzzle's flower is not in the library's list.
        try (GameServer ignored = AppTestHelper.startServer(dataWithHouseOnly())) {
            // Restarts first, so the flower's brief can only be learned through the puzzle event
            // below.
            AppTestHelper.restartApp(); // no brief known from earlier tests
            AppTestHelper.savePainting("t_house", true); // a finished picture unlocks the event tab
            PaintingTaskListActivity launcher = Screens.openTab(4);
            EventFragment events = (EventFragment) launcher.getSupportFragmentManager().findFragmentByTag("tab_4");
            // Waits until the event tab has loaded all 8 previous events before the container is
            // tapped.
            assertTrue(AppTestHelper.waitFor(() -> events.getPreviousEvents().size() == 8));
            events.clThemeEventContainer.performClick();
            Intent[] open = new Intent[1];
            // Polls because the event screen is started asynchronously after the tap.
            assertTrue(AppTestHelper.waitFor(() -> (open[0] = shadowOf(launcher).getNextStartedActivity()) != null));
            // Builds the puzzle screen from the started intent so it opens the same event.
            PuzzleEventActivity puzzle = Robolectric.buildActivity(PuzzleEventActivity.class, open[0]).setup().get();
            ViewGroup pictures = puzzle.findViewById(R.id.ll_tasks);
            // The event lists two pictures; the second one is the flower.
            assertTrue(AppTestHelper.waitFor(() -> pictures.getChildCount() == 2));
            pictures.getChildAt(1).performClick();
            // Tapping it starts painting t_flower, which loads the flower's brief into the app.
            assertEquals("t_flower", shadowOf(puzzle).getNextStartedActivity().getStringExtra("extra_id"));
            // Saves the flower as still in progress, then restarts so it must be recovered from
            // storage.
            AppTestHelper.savePainting("t_flower", false);
            AppTestHelper.restartApp();

            MyWorksFragment myWorks = (MyWorksFragment) Screens.openTab(3).getSupportFragmentManager().findFragmentByTag("tab_3");
            RecyclerView list = ((LocalTaskListFragment) myWorks.pagerAdapter.fragmentCache.get(0)).mRvPaintingTaskList;
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 1));
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            // The flower is listed even though the library list holds only the house.
            assertEquals("Flower", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void collectPageListsTheCollectedPicturesFinishedOnesToo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the house and the fish as collected before the server starts and before the tab
        // opens.
        PrefUtils.putStringSet(context, CollectRepository.KEY_COLLECTED, new HashSet<>(Arrays.asList("t_house", "t_fish")));
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The house is finished, and the collect page is expected to keep finished pictures
            // too.
            AppTestHelper.savePainting("t_house", true);
            MyWorksFragment myWorks = (MyWorksFragment) Screens.openTab(3).getSupportFragmentManager().findFragmentByTag("tab_3");
            myWorks.clTabCollection.performClick();
            AppTestHelper.idleFor(100);
            // Index 2 of the pager's cache is the collect page, selected by the click above.
            RecyclerView list = ((PaintingTaskListFragment) myWorks.pagerAdapter.fragmentCache.get(2)).mRvPaintingTaskList;
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 2));
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            // The order expected is House first, then Fish, even though the collected ids came
            // from a HashSet, which has no order.
            assertEquals("House", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Fish", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        } finally {
            // Runs even on failure, removing the collected key so other tests see no collected
            // pictures.
            PrefUtils.getPreferences(context).edit().remove(CollectRepository.KEY_COLLECTED).commit();
            // Deletes the finished house's progress file, so the house is not finished in later
            // tests.
            new File(context.getFilesDir(), "progress/t_house.json").delete();
        }
    }

    @Test
    public void newButtonBringsBackTheLibrary() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The launcher is opened through its launch intent and left on My works.
            ActivityController<PaintingTaskListActivity> launcher = launchOnMyWorks();
            ((MyWorksFragment) launcher.get().getSupportFragmentManager().findFragmentByTag("tab_3")).ivNew.performClick();
            // Clear-top, single-top: Android hands the intent to the running launcher.
            launcher.newIntent(shadowOf(launcher.get()).getNextStartedActivity());
            // Delivers the new intent to the running launcher, which is expected to switch back to
            // tab 0, the library.
            AppTestHelper.idleFor(100);
            assertEquals(0, ((TabLayout) launcher.get().findViewById(R.id.tab_layout)).getSelectedTabPosition());
        }
    }

    @Test
    public void inProgressPageDropsAPictureFinishedOnThePaintingScreen() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The fish starts in progress, so the in-progress page first shows one item.
            AppTestHelper.savePainting("t_fish", false);
            ActivityController<PaintingTaskListActivity> launcher = launchOnMyWorks();
            MyWorksFragment myWorks = (MyWorksFragment) launcher.get().getSupportFragmentManager().findFragmentByTag("tab_3");
            RecyclerView list = ((LocalTaskListFragment) myWorks.pagerAdapter.fragmentCache.get(0)).mRvPaintingTaskList;
            // The page must show the fish before the launcher is stopped, otherwise the later zero
            // would prove nothing.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 1));
            // The painting screen covers the launcher; the picture is finished there; back on the launcher.
            launcher.pause().stop();
            // Marks the fish finished while the launcher is stopped, as the painting screen would.
            AppTestHelper.savePainting("t_fish", true);
            // Brings the launcher back through restart, start and resume, the order in which
            // Android returns to a stopped activity.
            launcher.restart().start().resume();
            // The page is expected to reload on return and drop the finished fish.
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 0));
        } finally {
            // Runs even on failure, deleting the fish's progress file so the finished fish does
            // not leak into later tests.
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "progress/t_fish.json").delete();
        }
    }

    /** The launcher as the app opens it, on My works. */
    private static ActivityController<PaintingTaskListActivity> launchOnMyWorks() throws Exception {
        // The package's launch intent, so the launcher starts as the app would start it, not from
        // a bare intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
        ActivityController<PaintingTaskListActivity> launcher = Robolectric.buildActivity(PaintingTaskListActivity.class, intent).setup();
        ((TabLayout) launcher.get().findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Lets the tab selection commit the My works fragment before callers look it up by
        // "tab_3".
        AppTestHelper.idleFor(100);
        return launcher;
    }

    /** A copy of the stand-in's data whose library list holds the house alone. */
    private File dataWithHouseOnly() throws Exception {
        File data = tmp.newFolder("data");
        // Paths are relative to the working directory, and the walk's stream is closed by the try.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/gameserver/data"))) {
            // The cast turns the stream's iterator into an Iterable so a for-each loop can walk
            // it.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Each path is re-rooted under the new folder; the walk root itself maps to the
                // folder already created.
                Path copy = data.toPath().resolve(Paths.get("stubs/gameserver/data").relativize(file).toString());
                // Files.walk visits a directory before its contents, so every parent exists before
                // Files.copy writes into it; createDirectories accepts the existing root.
                if (Files.isDirectory(file)) Files.createDirectories(copy); else Files.copy(file, copy);
            }
        }
        // Files.write truncates the tasks.json copied above, leaving a library list with the house
        // alone.
        Files.write(new File(data, "tasks.json").toPath(), "[{\"id\": \"t_house\", \"title\": \"House\"}]".getBytes());
        return data;
    }
}
