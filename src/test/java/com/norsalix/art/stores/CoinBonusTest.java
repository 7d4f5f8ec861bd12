package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The coin bonus adds the pieces' coins, the level's finish bonus and 2 per full 50 numbers
 * (carrying the rest); claiming credits the total once and the screen closes; leaving unclaimed
 * credits it too. The double button plays the screen's own video, waiting for it while another
 * place's video is in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinBonusTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void claimCreditsTheBonusOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("prefDiamondCount", 20).putInt("prefDailyQuestLevelBonusRewardPieces", 30).commit();
        Intent intent = new Intent(context, CoinBonusActivity.class).putExtra("diamondCount", 20)
                .putExtra("taskId", "t1").putExtra("rewardCount", 3).putExtra("KEY_LEVEL", 7)
                .putExtra("KEY_FINISH_COUNT", 7).putExtra("jigsawPieces", 36);
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class, intent).setup().get();
        // 3 for the pieces, 10 for level 7 (tiered), 66 numbers: 2.
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_reward_text)).getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_diamond_count)).getText().toString());

        activity.findViewById(R.id.cl_claim).performClick();
        activity.findViewById(R.id.cl_claim).performClick();
        assertEquals(35, prefs.getInt("prefDiamondCount", 0));
        // The file is written on the app's background worker.
        assertTrue(AppTestHelper.waitFor(() -> prefs.getInt("prefDailyQuestLevelBonusRewardPieces", 0) == 16));
        assertEquals(7, prefs.getInt("prefDailyQuestLevel", 0));
        // The coins fly, the "+15" notice shows, and the screen closes.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(35, prefs.getInt("prefDiamondCount", 0));
    }

    @Test
    public void leavingWithoutClaimStillCreditsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("prefDiamondCount", 4).commit();
        Intent intent = new Intent(context, CoinBonusActivity.class).putExtra("diamondCount", 4)
                .putExtra("rewardCount", 2).putExtra("KEY_LEVEL", 3).putExtra("KEY_FINISH_COUNT", 1);
        Robolectric.buildActivity(CoinBonusActivity.class, intent).setup().pause().stop().destroy();
        // Level 3 not reached: only the pieces' 2 coins, and the level is not saved.
        assertEquals(6, prefs.getInt("prefDiamondCount", 0));
        assertEquals(0, prefs.getInt("prefDailyQuestLevel", 0));
    }

    @Test
    public void doubleWaitsForItsOwnVideoWhenTheUnlockVideoIsIn() throws Exception {
        AppTestHelper.restartApp(); // no video held from an earlier screen
        Context context = RuntimeEnvironment.getApplication();
        AdManager.loadAd(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "unlock", null);
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.isAdReady("unlock"));
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("prefDiamondCount", 4).commit();
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null); // the screen's own video can't load as it opens
        Intent intent = new Intent(context, CoinBonusActivity.class).putExtra("diamondCount", 4)
                .putExtra("rewardCount", 2).putExtra("KEY_LEVEL", 3).putExtra("KEY_FINISH_COUNT", 1);
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class, intent).setup().get();
        shadowOf(network).setActiveNetworkInfo(online);

        activity.findViewById(R.id.cl_double_reward).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The 2 coins doubled.
        assertEquals(8, prefs.getInt("prefDiamondCount", 0));
    }
}
