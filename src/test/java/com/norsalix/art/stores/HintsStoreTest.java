/*
 * Checks the hints store: plan prices, unpaid and paid purchases, the video row and how bought
 * hints, unlimited hints, subscriptions and ad removal reach the rest of the app. The open helper
 * builds the store from an intent and waits for the weekly price, so each test starts on a loaded
 * screen. Tests with PaidPurchaseFlow installed as a shadow see purchases complete; the first
 * test, without it, sees none granted. Two tests start a GameServer in try-with-resources and
 * reuse RewardLoadingDialogTest.openPainting to reach the painting screen. The @After method
 * resets static flags, unlimited hints, billing_store and the ads-removed preference, because each
 * test may have changed them.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.PaidPurchaseFlow;
import com.ixvonix.lib.AdStatus;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.MerchandiseStore;
import com.ixvonix.lib.RewardHintManager;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.ViewModelFactoryReset;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The hints store shows each plan's price; a buy attempt goes to billing and is not granted. */
@RunWith(RobolectricTestRunner.class)
public class HintsStoreTest {
    /**
     * Static subscription and premium flags survive between tests, so they are cleared here
     * together with the stored purchases.
     */
    @After
    public void dropPurchases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RewardHintManager.setUnlimitedHints(context, false);
        FeatureFlags.isSubscribed = false;
        PaintingApplication.isPremiumUser = false;
        context.getSharedPreferences("billing_store", Context.MODE_PRIVATE).edit().clear().commit();
        // Removes the ads-removed flag that paidRemoveAdsTurnsAdsOff may leave behind.
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().remove("prefAdsRemoved").commit();
        ViewModelFactoryReset.reset();
    }

    @Test
    public void plansShowPricesAndAnUnpaidBuyGrantsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HintsStoreActivity activity = open(new Intent(context, HintsStoreActivity.class));
        TextView week = activity.findViewById(R.id.week_price);
        // The weekly plan shows its price with a "/week" suffix.
        assertEquals("$4.99/week", week.getText().toString());
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.hint_12_price)).getText().toString());
        // 8 is View.GONE: once prices are loaded the loading indicator is hidden.
        assertEquals(8, activity.findViewById(R.id.loading).getVisibility());

        activity.findViewById(R.id.hint_12).performClick();
        AppTestHelper.idleFor(300);
        // 5 is hints()'s default, so the unpaid tap wrote no hint count at all.
        assertEquals(5, hints(context));

        // The stores' own title does not override Activity.getTitle() (that bridge would not link on a device).
        for (Class<?> store : new Class<?>[] {HintsStoreActivity.class, ChristmasPromotionActivity.class, HalloweenPromotionActivity.class}) {
            // getMethod also returns inherited public methods, so its declaring class is Activity
            // only when none of these three classes declares a public getTitle of its own.
            assertEquals(Activity.class, store.getMethod("getTitle").getDeclaringClass());
        }
    }

    /** Opened from the painting screen's store icon: a paid pack and a watched video reach its hints. */
    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void hintsFromTheStoreReachThePaintingScreen() throws Exception {
        // The server runs for the whole test and is closed by try-with-resources even when an
        // assertion fails.
        try (GameServer ignored = AppTestHelper.startServer()) {
            Context context = RuntimeEnvironment.getApplication();
            // Starts the painting screen with 2 hints so every count below can be traced from 2.
            PaintingTaskActivity paint = com.norsalix.art.stores.RewardLoadingDialogTest.openPainting(2);
            paint.iabView.performClick();
            // The store icon starts the store for a result; the captured intent is used to build
            // the store so it gets the same extras.
            ShadowActivity.IntentForResult forResult = shadowOf(paint).getNextStartedActivityForResult();
            HintsStoreActivity store = open(forResult.intent);
            shadowOf(store).setCallingActivity(paint.getComponentName()); // opened for a result, as the app does
            TextView videoRow = (TextView) ((ViewGroup) store.findViewById(R.id.ad_hint)).getChildAt(0);
            // The video row's first child states what one video gives, which is 3 hints here.
            assertEquals("Watch a video: 3 free hints", videoRow.getText().toString()); // what a video gives

            store.findViewById(R.id.hint_12).performClick(); // paid: billing adds 12
            // 2 hints plus the 12 bought gives "14" on the painting screen's counter while the
            // store is still open.
            assertTrue(AppTestHelper.waitFor(() -> "14".contentEquals(paint.tvHintRewardCount.getText())));
            store.findViewById(R.id.ad_hint).performClick(); // the video's hints go back with the result
            assertTrue(AppTestHelper.waitFor(() -> "+3".contentEquals(store.rewardNotifyView.getText())));
            // The first video's 3 hints are not stored yet, so the stored count stays at 14.
            assertEquals(14, hints(context));
            store.findViewById(R.id.ad_hint).performClick(); // a second video pays too
            // The second video's 3 hints are stored directly: 14 + 3 = 17.
            assertTrue(AppTestHelper.waitFor(() -> hints(context) == 17));
            store.onBackPressed();

            // Hands the store's result code and intent to the painting screen, as the system would
            // when the store closes.
            shadowOf(paint).receiveResult(forResult.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
            // The first video's 3 hints arrive with the result: 17 + 3 = 20.
            assertTrue(AppTestHelper.waitFor(() -> hints(context) == 20));
            paint.hintView.performClick();
            AppTestHelper.idleFor(600);
            // Using one hint takes 20 down to 19, both in storage and on the counter.
            assertEquals(19, hints(context));
            assertEquals("19", paint.tvHintRewardCount.getText().toString());
        }
    }

    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void paidUnlimitedHintsAndSubscriptionTakeEffect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HintsStoreActivity activity = open(new Intent(context, HintsStoreActivity.class));
        activity.findViewById(R.id.hint_unlimited).performClick();
        assertTrue(AppTestHelper.waitFor(() -> Boolean.TRUE.equals(RewardHintManager.unlimitedHintsLiveData.getValue())));
        // Once unlimited hints are owned, that product is no longer offered for purchase.
        assertFalse(MerchandiseStore.find("9.99usd_unlimitedhints").purchasable);

        // Ads are on before subscribing, so the last assertion shows the subscription turned them
        // off.
        assertTrue(AdStatus.isAdEnabled());
        activity.findViewById(R.id.week).performClick();
        assertTrue(AppTestHelper.waitFor(() -> FeatureFlags.isSubscribed));
        assertTrue(PaintingApplication.isPremiumUser);
        assertFalse(AdStatus.isAdEnabled());
    }

    /** A paid removal of ads turns every ad gate off; an owned one does so again on a new start. */
    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void paidRemoveAdsTurnsAdsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        open(new Intent(context, HintsStoreActivity.class)).findViewById(R.id.cl_remove_ad_container).performClick();
        // Ads are switched off through AdStatus and also through AdManager's "unlock" gate.
        assertTrue(AppTestHelper.waitFor(() -> !AdStatus.isAdEnabled()));
        assertFalse(AdManager.isAdEnabled("unlock"));
        AppTestHelper.idleFor(300);
        // Deleting the stored flag turns ads back on, which shows that the flag by itself is what
        // kept them off.
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().remove("prefAdsRemoved").commit();
        assertTrue(AdStatus.isAdEnabled());
        open(new Intent(context, HintsStoreActivity.class)); // its billing finds the owned product
        // A newly opened store turns ads off again without the flag, through the product the
        // account owns.
        assertTrue(AppTestHelper.waitFor(() -> !AdStatus.isAdEnabled()));
    }

    /** A subscriber is known from the launcher on: no ads, and unlimited hints with none counted. */
    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void aSubscriberIsKnownAtTheStartAndHasUnlimitedHints() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            Context context = RuntimeEnvironment.getApplication();
            // Subscribing via the weekly plan turns unlimited hints on, which is waited for before
            // the simulated restart.
            open(new Intent(context, HintsStoreActivity.class)).findViewById(R.id.week).performClick();
            assertTrue(AppTestHelper.waitFor(() -> Boolean.TRUE.equals(RewardHintManager.unlimitedHintsLiveData.getValue())));
            // A new start: only the owned subscription tells (unlimited hints off too, as before it came with one).
            FeatureFlags.isSubscribed = false;
            PaintingApplication.isPremiumUser = false;
            RewardHintManager.setUnlimitedHints(context, false);
            // Restarts the app with the flags already cleared, so whatever sets them again must
            // come from the owned subscription.
            AppTestHelper.restartApp();
            // Zero hints left, so without unlimited hints a tap would open the reward dialog.
            PaintingTaskActivity paint = com.norsalix.art.stores.RewardLoadingDialogTest.openPainting(0);
            assertTrue(FeatureFlags.isSubscribed);
            assertFalse(AdStatus.isAdEnabled());
            paint.hintView.performClick(); // a hint is used without a video
            AppTestHelper.idleFor(300);
            // No "hint" dialog is shown, so the hint was used without a video.
            assertNull(paint.getSupportFragmentManager().findFragmentByTag("hint"));
            // With unlimited hints the hint counter is hidden.
            assertEquals(View.GONE, paint.tvHintRewardCount.getVisibility());
        }
    }

    /**
     * Stored hint count, or 5 when no value has been written.
     */
    private static int hints(Context context) {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefRewardHintCount", 5);
    }

    /**
     * Builds the store from the given intent and returns it after the weekly price has been filled
     * in.
     */
    private static HintsStoreActivity open(Intent intent) throws Exception {
        HintsStoreActivity activity = Robolectric.buildActivity(HintsStoreActivity.class, intent).setup().get();
        TextView week = activity.findViewById(R.id.week_price);
        assertTrue(AppTestHelper.waitFor(() -> week.length() > 0));
        return activity;
    }
}
