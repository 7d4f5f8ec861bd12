/*
 * Checks the Halloween promotion screen and its store: which plan is preselected, the prices
 * shown, what subscribing does and what a hint video adds. The first test runs without a purchase
 * shadow, so a subscribe tap leaves the purchase result false, and it then opens the store to read
 * a hint-pack price and watch a video. The second test installs PaidPurchaseFlow and checks that
 * the month card buys the discounted monthly product whose price it displays. Static subscription
 * flags, unlimited hints, the billing_store preferences and the stored hint count are all set back
 * after each test, because static fields outlive a single test.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PaidPurchaseFlow;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.HintRewardConfig;
import com.ixvonix.lib.RewardHintManager;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Halloween promotion and its store show the plans with their prices; subscribing is not granted. */
@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionTest {
    @Test
    public void promotionSelectsPlansAndSubscribesThroughBilling() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opening from "first_open" with the weekly product highlighted makes the week card start
        // out selected.
        Intent intent = new Intent(context, HalloweenPromotionActivity.class)
                .putExtra("from", "first_open").putExtra("highlight_sku", "4.99usd_week");
        HalloweenPromotionActivity activity = Robolectric.buildActivity(HalloweenPromotionActivity.class, intent).setup().get();
        View week = activity.findViewById(R.id.layout_plan_week);
        // The selected variant of the week card is the one shown, so the highlight extra picked
        // that plan.
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        TextView weekPrice = week.findViewById(R.id.tv_price_selected);
        // The price is filled in asynchronously, so it is polled for before being compared.
        assertTrue(AppTestHelper.waitFor(() -> weekPrice.length() > 0));
        assertEquals("$4.99", weekPrice.getText().toString());
        // Opening the promotion from first_open records in misc_prefs that it was shown when the
        // app launched.
        assertTrue(context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false));

        activity.findViewById(R.id.layout_plan_month).performClick();
        // Tapping the month card switches the shown plan content to the month one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_plan_content_month).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        // Gives billing 300 ms to answer; without a shadow the purchase result becomes FALSE, not
        // null.
        AppTestHelper.idleFor(300);
        assertEquals(Boolean.FALSE, activity.storeBilling.purchaseResult.getValue());

        HalloweenPromotionStoreActivity store = Robolectric.buildActivity(HalloweenPromotionStoreActivity.class,
                new Intent(context, HalloweenPromotionStoreActivity.class)).setup().get();
        // The 50-hints plan shows its price on its tv_action label.
        TextView hints50 = store.findViewById(R.id.hint_plan50).findViewById(R.id.tv_action);
        assertTrue(AppTestHelper.waitFor(() -> hints50.length() > 0));
        assertEquals("$5.99", hints50.getText().toString());
        // Read before the video so the check below is relative; with no stored value this is 5.
        int before = hints(context);
        store.findViewById(R.id.hint_plan_ad).performClick(); // started plainly: the first video's hints are added here
        // One video adds HintRewardConfig.rewardHintCount, so from the default 5 the stored count
        // must reach 5 plus that count.
        assertTrue(AppTestHelper.waitFor(() -> hints(context) == before + HintRewardConfig.rewardHintCount));
    }

    /** The store's month card buys the discounted monthly product whose price it shows. */
    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void storeMonthCardBuysTheProductItShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HalloweenPromotionStoreActivity store = Robolectric.buildActivity(HalloweenPromotionStoreActivity.class,
                new Intent(context, HalloweenPromotionStoreActivity.class)).setup().get();
        View month = store.findViewById(R.id.layout_plan_month);
        TextView price = month.findViewById(R.id.tv_price_selected);
        // Waits for the month price so the tap below acts on a card that has loaded its product.
        assertTrue(AppTestHelper.waitFor(() -> price.length() > 0));
        month.performClick();
        assertEquals(View.VISIBLE, month.findViewById(R.id.cl_month_selected).getVisibility());
        store.findViewById(R.id.cl_subscribe_button).performClick();
        // Subscribing is reported through the static FeatureFlags.isSubscribed, so it is polled.
        assertTrue(AppTestHelper.waitFor(() -> FeatureFlags.isSubscribed));
        assertEquals("$9.99", price.getText().toString());
        // The purchase stored in billing_store must name the discounted monthly product; the check
        // is a substring of the map's toString, so it depends on the stored JSON text.
        assertTrue(context.getSharedPreferences("billing_store", Context.MODE_PRIVATE).getAll().toString()
                .contains("\"productId\":\"9.99usd_month_discount\""));
    }

    /**
     * Undoes everything a purchase or video could have changed, in static fields and in
     * preferences, so later tests start unsubscribed with the default hint count.
     */
    @After
    public void dropPurchasesAndHints() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RewardHintManager.setUnlimitedHints(context, false);
        FeatureFlags.isSubscribed = false;
        PaintingApplication.isPremiumUser = false;
        context.getSharedPreferences("billing_store", Context.MODE_PRIVATE).edit().clear().commit();
        // Removing the key makes hints() fall back to its default of 5 again.
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().remove("prefRewardHintCount").commit();
        ViewModelFactoryReset.reset();
    }

    /**
     * Stored hint count, or 5 when none has been written.
     */
    private static int hints(Context context) {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefRewardHintCount", 5);
    }
}
