package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PreferenceStore;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Ranking tab lists the server's rankings, shows the first one's banner and tasks (finished
 * ones marked, also after a restart); a task opens the painting screen, a special card after its video.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    private static void layout(RecyclerView list) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void rankingShowsItsTasksAndATaskOpensThePaintingScreen() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            AppTestHelper.savePainting("t_house", true); // finished in an earlier run
            AppTestHelper.restartApp();
            PaintingTaskListActivity activity = Screens.openTab(2);
            RankingFragment ranking = (RankingFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_2");
            assertTrue(AppTestHelper.waitFor(() -> ranking.rankingContentAdapter.getTasks().size() == 3));
            assertEquals(2, ranking.rankingTitleAdapter.items.size());
            assertEquals("Most popular", ranking.rankingBannerView.titleText.getText().toString());
            assertEquals("ranking_popular", ranking.getSelectedRankingKey());

            layout(ranking.rvRankingContent);
            assertEquals("House (done)", ((TextView) ranking.rvRankingContent.getChildAt(1).findViewById(R.id.tv_ranking_task_title)).getText().toString());
            ranking.rvRankingContent.getChildAt(0).findViewById(R.id.iv_ranking_preview).performClick();
            Intent[] started = new Intent[1];
            assertTrue(AppTestHelper.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
            assertEquals(PaintingTaskActivity.class.getName(), started[0].getComponent().getClassName());

            // The harmless mistake: a ranking with no tasks shows the empty row.
            layout(ranking.rvRankingTitle);
            ranking.rvRankingTitle.getChildAt(1).performClick();
            assertTrue(AppTestHelper.waitFor(() -> ranking.rankingContentAdapter.getTasks().isEmpty()));
            assertEquals("New and hot", ranking.rankingBannerView.titleText.getText().toString());
            assertEquals(1, ranking.rankingContentAdapter.getItemCount());
        }
    }

    @Test
    public void specialCardPlaysItsUnlockVideoBeforeItOpens() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            // The database outlives a test: the fish a card event unlocked earlier is locked again here.
            com.norsalix.art.database.AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                    .delete("unlock_task_info", "task_id = ?", new String[] {"t_fish"});
            PaintingTaskListActivity activity = Screens.openTab(2);
            RankingFragment ranking = (RankingFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_2");
            assertTrue(AppTestHelper.waitFor(() -> ranking.rankingContentAdapter.getTasks().size() == 3));
            layout(ranking.rvRankingContent);
            ranking.rvRankingContent.getChildAt(2).findViewById(R.id.iv_ranking_preview).performClick(); // Fish, sub_script 6
            Intent[] started = new Intent[1];
            for (int i = 0; i < 12 && started[0] == null; i++) { // the unlock timer checks every 700 ms
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                started[0] = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("t_fish", started[0].getStringExtra("extra_id"));
            // Opened after the video (not after the timer ran out): the shown video is recorded.
            assertTrue(PreferenceStore.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains("t_fish"));
        }
    }
}
