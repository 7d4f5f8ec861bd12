/*
 * Checks the diamond store dialog opened from the coin bonus screen and from Ranking's diamond
 * counter. The first test seeds 5 diamonds, finds the dialog by its fragment tag and then tries,
 * in order, an unpaid pack, a video, the premium entry and a second opening of the dialog. The
 * second test starts a GameServer and installs PaidPurchaseFlow, so a bought 100-diamond pack
 * reaches the count shown on the Ranking tab. The shared view-model factory is reset after each
 * test.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PaidPurchaseFlow;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.screens.Screens;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The diamond store opened from the coin bonus counter lists the packs with their prices; a
 * pack goes to billing unpaid, a watched video brings 10 diamonds, premium opens the premium page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionStoreDialogTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        // Clears the shared view-model factory so the billing view model of this test is not
        // reused by the next.
        ViewModelFactoryReset.reset();
    }

    @Test
    public void packsVideoAndPremium() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // The same 5 diamonds are written to preferences and passed as an extra, so the screen and
        // the stored count start out in agreement.
        prefs.edit().putInt("prefDiamondCount", 5).commit();
        CoinBonusActivity activity = Robolectric.buildActivity(CoinBonusActivity.class,
                new Intent(context, CoinBonusActivity.class).putExtra("diamondCount", 5)).setup().get();
        activity.findViewById(R.id.cl_diamond_add_container).performClick();
        // Runs the pending fragment transaction so the dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        PromotionStoreDialog store = (PromotionStoreDialog) activity.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
        View view = store.requireView();
        assertEquals("100 diamonds", ((TextView) view.findViewById(R.id.tv_100_diamonds_count)).getText().toString());
        TextView price100 = view.findViewById(R.id.tv_100_diamonds_price);
        assertTrue(AppTestHelper.waitFor(() -> "$0.99".contentEquals(price100.getText())));
        // Opening the store records in misc_prefs that the promotion dialog was shown.
        assertTrue(prefs.getBoolean("prefUnlimitedHintsPromotionDialogShown", false));

        price100.performClick();
        AppTestHelper.idleFor(300);
        // Without a purchase shadow the billing result is FALSE and the count stays at the seeded
        // 5.
        assertEquals(Boolean.FALSE, store.mBillingViewModel.purchaseResult.getValue());
        assertEquals(5, prefs.getInt("prefDiamondCount", 0));

        view.findViewById(R.id.cl_ad_diamond_container).performClick();
        // A watched video adds 10 diamonds: 5 + 10 = 15.
        assertTrue(AppTestHelper.waitFor(() -> prefs.getInt("prefDiamondCount", 0) == 15));
        // The ad-loading indicator is hidden once the reward has been granted.
        assertTrue(AppTestHelper.waitFor(() -> store.pbAdLoading.getVisibility() == View.GONE));

        view.findViewById(R.id.cl_premium).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HalloweenPromotionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("diamond_store", started.getStringExtra("from"));
        // The premium entry opens the Halloween promotion with "from" set to "diamond_store" and
        // dismisses the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog"));

        // Opened again, the store does not replay the earlier pick into a new purchase flow.
        int flows = ShadowLog.getLogsForTag("BillingClient").size();
        activity.findViewById(R.id.cl_diamond_add_container).performClick();
        AppTestHelper.idleFor(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog"));
        assertEquals(flows, ShadowLog.getLogsForTag("BillingClient").size());
    }

    /** Opened from Ranking's diamond "+": a paid pack's diamonds reach Ranking's counter. */
    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void aPaidPackReachesRankingsCounter() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefDiamondCount", 5).commit();
            // Tab 2 of the list screen hosts the Ranking fragment.
            PaintingTaskListActivity activity = Screens.openTab(2);
            RankingFragment ranking = Screens.find(activity, RankingFragment.class);
            // The counter must first show the seeded 5 so the later 105 can only come from the
            // purchase.
            assertTrue(AppTestHelper.waitFor(() -> "5".contentEquals(ranking.diamondCountView.getText())));
            ranking.diamondAddContainer.performClick();
            ShadowLooper.idleMainLooper();
            PromotionStoreDialog store = (PromotionStoreDialog) activity.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
            TextView price100 = store.requireView().findViewById(R.id.tv_100_diamonds_price);
            // Waits for the price so the tap buys a loaded product.
            assertTrue(AppTestHelper.waitFor(() -> price100.length() > 0));
            price100.performClick();
            // 5 seeded plus the 100-diamond pack gives "105" on Ranking's counter.
            assertTrue(AppTestHelper.waitFor(() -> "105".contentEquals(ranking.diamondCountView.getText())));
        }
    }
}
