/*
 * Shows the check-in reward dialog, made by its factory with 3 and a null second argument, on a
 * plain activity. It then checks the view for that case: the one-hint subtitle, the double-reward
 * panel shown, and the plain claim button and card preview hidden. Clicking the underlined claim
 * must report an undoubled result and remove the dialog.
 */
package com.norsalix.art.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;
import com.norsalix.art.ViewModelFactoryReset;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The check-in reward dialog: the single-hint reward offers the double video and a plain claim. */
@RunWith(RobolectricTestRunner.class)
public class CheckInRewardDialogTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    @Test
    public void singleHintRewardIsClaimed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckInRewardDialog dialog = CheckInRewardDialog.Factory.newInstance(3, null);
        // A boxed Boolean starting at null lets the later check tell a missing onResult call apart
        // from a false result.
        Boolean[] result = {null};
        dialog.listener = new CheckInRewardDialog.Listener() {
            @Override public void onDismiss() {}
            @Override public void onResult(boolean doubled) { result[0] = doubled; }
        };
        dialog.show(activity.getSupportFragmentManager(), "check_in_reward");
        // Idling lets the show transaction run, so requireView returns the created view.
        ShadowLooper.idleMainLooper();

        View view = dialog.requireView();
        assertEquals(activity.getString(R.string.check_in_reward_1_hint), ((TextView) view.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_double_reward).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_claim).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.card_preview_container).getVisibility());

        // With tv_claim GONE, the underlined claim is the only claim control left in this layout.
        view.findViewById(R.id.tv_claim_underline).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, result[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("check_in_reward"));
    }
}
