/*
 * Checks the remote-config screen against the FirebaseRemoteConfigManager singleton. The list must
 * have one row per entry of configValues, and the row for show_unlockimage_dialog must show on.
 * The two received fields must show whether receivedTime is non-zero and that time formatted. The
 * main looper is drained before the screen is built, and after the test the view-model factory is
 * reset.
 */
package com.norsalix.art.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The remote-config check lists every value held and whether/when one was received. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseVerificationTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void listsTheHeldValuesAndWhenReceived() {
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // Runs everything queued on the main looper, so whatever the manager posted there has
        // finished before the activity reads its values.
        ShadowLooper.idleMainLooper();
        FirebaseVerificationActivity activity = Robolectric.buildActivity(FirebaseVerificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_firebase_list);
        assertEquals(manager.configValues.size(), list.getAdapter().getItemCount());
        // A RecyclerView creates child views only during layout. The tall 100000-pixel height lets
        // every row be laid out at once, so the loop below sees all of them and not just the first
        // screenful.
        list.measure(480, 100000);
        list.layout(0, 0, 480, 100000);
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView key = list.getChildAt(i).findViewById(R.id.tv_key);
            TextView value = list.getChildAt(i).findViewById(R.id.tv_value);
            // contentEquals compares against the CharSequence from getText without a toString
            // call.
            if ("show_unlockimage_dialog".contentEquals(key.getText())) {
                found = "on".contentEquals(value.getText());
            }
        }
        assertTrue(found);
        // The stand-in's fetch completes: received, at the time the manager noted.
        long received = manager.receivedTime;
        // The received row reads true or false: it must equal String.valueOf(receivedTime != 0),
        // so a time of 0 stands for nothing received.
        assertEquals(String.valueOf(received != 0), ((TextView) activity.findViewById(R.id.tv_received_value)).getText().toString());
        // The expected string uses the same yyyy-MM-dd HH:mm:ss pattern and default time zone. It
        // matches only if the screen formats receivedTime that way.
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(received)).toString(),
                ((TextView) activity.findViewById(R.id.tv_received_time_value)).getText().toString());
    }
}
