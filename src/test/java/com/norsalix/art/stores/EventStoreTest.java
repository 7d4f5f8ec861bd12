/*
 * Checks the event store screen: the props count it shows and what a tap on the 2000-props pack
 * does. The open helper writes the starting count into "misc_prefs", builds the activity and waits
 * until both the count and the pack's price are on screen. One test runs without a shadow and
 * expects the count to stay unchanged. The other installs PaidPurchaseFlow as a shadow and expects
 * the pack's 2000 props to be added. After each test the shared view-model factory is reset so the
 * next activity is built from it again.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.PaidPurchaseFlow;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.ViewModelFactoryReset;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The event store shows the props count and prices; a pack goes to billing. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * Runs after every test in this class so view models made here are not handed to the next
     * test's activity.
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void packsAreBoughtThroughBilling() throws Exception {
        EventStoreActivity activity = open(120);
        TextView count = activity.findViewById(R.id.tv_props_count);
        // The price label is the tv_price child inside the tv_props_2000 row, so it is looked up
        // in that row rather than the whole screen.
        TextView price = activity.findViewById(R.id.tv_props_2000).findViewById(R.id.tv_price);
        assertEquals("$0.99", price.getText().toString());

        // Not paid (the stand-in's answer): nothing is added.
        activity.findViewById(R.id.tv_props_2000).performClick();
        // Billing is given 300 ms of idle time to answer before the count is checked to still be
        // the seeded 120.
        AppTestHelper.idleFor(300);
        assertEquals("120", count.getText().toString());
    }

    @Test
    @Config(shadows = PaidPurchaseFlow.class)
    public void aPaidPackIsAdded() throws Exception {
        EventStoreActivity activity = open(120);
        TextView count = activity.findViewById(R.id.tv_props_count);
        activity.findViewById(R.id.tv_props_2000).performClick();
        // 120 seeded plus the 2000 pack gives "2120"; waitFor polls because the count changes only
        // after billing reports the purchase.
        assertTrue(AppTestHelper.waitFor(() -> "2120".contentEquals(count.getText())));
    }

    /**
     * Seeds the props count, builds the activity and returns it once its first values are shown.
     */
    private static EventStoreActivity open(int props) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the count is stored before the activity is built and
        // reads it.
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefEventsPropsCount", props).commit();
        EventStoreActivity activity = Robolectric.buildActivity(EventStoreActivity.class,
                new Intent(context, EventStoreActivity.class)).setup().get();
        TextView count = activity.findViewById(R.id.tv_props_count);
        TextView price = activity.findViewById(R.id.tv_props_2000).findViewById(R.id.tv_price);
        // Waits for the seeded count and a non-empty price, so callers act on a fully shown
        // screen; for props 120 the count must read "120".
        assertTrue(AppTestHelper.waitFor(() -> String.valueOf(props).contentEquals(count.getText()) && price.length() > 0));
        return activity;
    }
}
