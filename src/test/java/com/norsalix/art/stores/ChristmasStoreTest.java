/*
 * Opens the Christmas store page, waits for the month price, and checks the unlimited hint plan's
 * price and that the year plan starts selected. Clicking the month plan moves the selection to it.
 * Subscribing leaves the purchase result false, and back finishes the activity.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Christmas store shows plan and hint prices; choosing a plan and subscribing is not granted. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasStoreTest {
    @Test
    public void storeShowsPricesAndPlans() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChristmasPromotionStoreActivity activity = Robolectric.buildActivity(ChristmasPromotionStoreActivity.class,
                new Intent(context, ChristmasPromotionStoreActivity.class).putExtra("immediate_result", true)).setup().get();
        View month = activity.findViewById(R.id.layout_plan_month);
        // Month is not selected yet, so its price is read from the normal-state view.
        TextView monthPrice = month.findViewById(R.id.tv_price_normal);
        assertTrue(AppTestHelper.waitFor(() -> monthPrice.length() > 0));
        assertEquals("$12.99", monthPrice.getText().toString());
        assertEquals("$9.99", ((TextView) activity.findViewById(R.id.hint_plan_unlimited).findViewById(R.id.tv_action)).getText().toString());
        // No highlight extra is passed here, and the year plan is the one shown selected.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_plan_year).findViewById(R.id.cl_year_selected).getVisibility());

        month.performClick();
        assertEquals(View.VISIBLE, month.findViewById(R.id.cl_month_selected).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        AppTestHelper.idleFor(300);
        // False purchase result: the subscription through billing was not granted.
        assertEquals(Boolean.FALSE, activity.storeBilling.purchaseResult.getValue());
        activity.onBackPressed();
        // isFinishing confirms back closed the screen without driving the rest of the lifecycle.
        assertTrue(activity.isFinishing());
    }
}
