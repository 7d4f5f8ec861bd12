/*
 * Opens the Christmas promotion page with the extras its intent carries and checks that the month
 * plan is the highlighted one. It waits for that plan's price to appear and checks that a
 * last-shown timestamp was saved. Subscribing, and buying a hint card from the store dialog, both
 * leave their billing view model's purchase result false. The dialog's close button removes it,
 * and the after hook resets the shared view-model factory.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.ChristmasStoreDialog;
import com.norsalix.art.ViewModelFactoryReset;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Christmas promotion page and store dialog: the highlighted plan is selected and priced, a
 * plan subscribes through billing and is not granted; the store's hint cards are bought the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ChristmasPromotionTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void plansAndHintCardsGoToBillingUnpaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The extras the page's intent factory puts (its last branch; this build picks Halloween there).
        Intent intent = new Intent(context, ChristmasPromotionActivity.class).putExtra("immediate_result", true)
                .putExtra("disable_back", false).putExtra("from", "vip").putExtra("highlight_sku", "12.99usd_month");
        ChristmasPromotionActivity activity = Robolectric.buildActivity(ChristmasPromotionActivity.class, intent).setup().get();
        View month = activity.findViewById(R.id.layout_plan_month);
        assertEquals(View.VISIBLE, month.findViewById(R.id.cl_month_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_plan_year).findViewById(R.id.cl_year_selected).getVisibility());
        TextView monthPrice = month.findViewById(R.id.tv_price_selected);
        // Prices fill in after billing answers, so the text is polled until it is non-empty.
        assertTrue(AppTestHelper.waitFor(() -> monthPrice.length() > 0));
        assertEquals("$12.99", monthPrice.getText().toString());
        // A value above the 0 default proves opening the page wrote its timestamp.
        assertTrue(context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("prefLastChristmasPromotionTimestamp", 0) > 0);

        activity.findViewById(R.id.cl_subscribe_button).performClick();
        AppTestHelper.idleFor(300);
        // A false purchase result means the subscription did not go through, so nothing is
        // granted.
        assertEquals(Boolean.FALSE, activity.storeBilling.purchaseResult.getValue());

        ChristmasStoreDialog store = new ChristmasStoreDialog();
        store.show(activity.getSupportFragmentManager(), "christmas_store");
        ShadowLooper.idleMainLooper();
        // The middle card's title and the right card's price are read through the dialog's own
        // fields.
        assertEquals("+50", ((TextView) store.hintMiddle.findViewById(R.id.tv_title_normal)).getText().toString());
        assertEquals("$6.99", store.priceRight.getText().toString());
        store.hintRight.performClick();
        AppTestHelper.idleFor(300);
        // isPendingPurchase is false after the idle, so the buy flow has finished rather than
        // still waiting.
        assertFalse(store.isPendingPurchase);
        assertEquals(Boolean.FALSE, store.billingViewModel.purchaseResult.getValue());

        store.requireView().findViewById(com.ironsource.sdk.mediation.R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing removes the tagged fragment once the looper has idled.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("christmas_store"));
    }
}
