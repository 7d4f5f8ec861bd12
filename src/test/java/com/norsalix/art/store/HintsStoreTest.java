package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.HintsStoreActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the hints store shows each plan's price; a buy attempt goes to billing and is not granted. */
@RunWith(RobolectricTestRunner.class)
public class HintsStoreTest {
    @Test
    public void plansShowPricesAndAnUnpaidBuyGrantsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HintsStoreActivity activity = Robolectric.buildActivity(HintsStoreActivity.class,
                new Intent(context, HintsStoreActivity.class)).setup().get();
        TextView week = activity.findViewById(R.id.week_price);
        assertTrue(AppTestHelper.waitFor(() -> week.length() > 0));
        assertEquals("$4.99/week", week.getText().toString());
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.hint_12_price)).getText().toString());
        assertEquals(8, activity.findViewById(R.id.loading).getVisibility());

        activity.findViewById(R.id.hint_12).performClick();
        AppTestHelper.idleFor(300);
        assertEquals(5, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefRewardHintCount", 5));

        // The free item plays a rewarded video (the ad stand-in rewards it): one hint more, shown.
        activity.findViewById(R.id.ad_hint).performClick();
        assertTrue(AppTestHelper.waitFor(() -> context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("prefRewardHintCount", 5) == 6));
        assertEquals("+1", activity.rewardNotifyView.getText().toString());
    }
}
