package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Halloween promotion and its store show the plans with their prices; subscribing is not granted. */
@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionTest {
    @Test
    public void promotionSelectsPlansAndSubscribesThroughBilling() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, HalloweenPromotionActivity.class)
                .putExtra("from", "first_open").putExtra("highlight_sku", "4.99usd_week");
        HalloweenPromotionActivity activity = Robolectric.buildActivity(HalloweenPromotionActivity.class, intent).setup().get();
        View week = activity.findViewById(R.id.layout_plan_week);
        assertEquals(View.VISIBLE, week.findViewById(R.id.cl_week_selected).getVisibility());
        TextView weekPrice = week.findViewById(R.id.tv_price_selected);
        assertTrue(AppTestHelper.waitFor(() -> weekPrice.length() > 0));
        assertEquals("$4.99", weekPrice.getText().toString());
        assertTrue(context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false));

        activity.findViewById(R.id.layout_plan_month).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_plan_content_month).getVisibility());
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        AppTestHelper.idleFor(300);
        assertEquals(Boolean.FALSE, activity.storeBilling.purchaseResult.getValue());

        HalloweenPromotionStoreActivity store = Robolectric.buildActivity(HalloweenPromotionStoreActivity.class,
                new Intent(context, HalloweenPromotionStoreActivity.class)).setup().get();
        TextView hints50 = store.findViewById(R.id.hint_plan50).findViewById(R.id.tv_action);
        assertTrue(AppTestHelper.waitFor(() -> hints50.length() > 0));
        assertEquals("$5.99", hints50.getText().toString());
    }
}
