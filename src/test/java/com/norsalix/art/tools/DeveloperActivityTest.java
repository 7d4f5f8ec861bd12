/*
 * Drives the developer screen through Robolectric. One test stores the developer code level=1
 * under prefDac in misc_prefs. It reaches the screen through the seventh tap on the settings
 * version row, then checks the password overlay and three tools. The other test sets the static
 * testEventEnabled flag before building the screen and checks the switch against it. The factory
 * reset, the Easter egg count and that flag outlive a test, so the teardown and a finally block
 * put them back.
 */
package com.norsalix.art.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixvonix.lib.PrefsUtils;
import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The developer screen (opened from Settings' version row) stays locked until a developer-level code; its tools then work. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {
    /**
     * Runs after each test: the first test raises the Easter egg count to 1, and this writes it
     * back to 0 so later tests start from nothing. It also calls ViewModelFactoryReset.reset().
     */
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
        PrefsUtils.putInt(0, "pref2024EasterEggCount");
    }

    @Test
    public void unlocksForADeveloperAndOpensTheRemoteConfigCheck() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putString("prefDac", "level=1").commit();
        // Settings' version row opens the developer screen on the seventh tap.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(context, SettingsActivity.class)).setup().get();
        for (int i = 0; i < 6; i++) settings.findViewById(R.id.tv_version).performClick();
        // getNextStartedActivity removes the intent it returns. A null here therefore shows that
        // none of the first six taps started anything, and the next call sees only what the
        // seventh tap started.
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.tv_version).performClick();
        // The screen is built from the intent the seventh tap started, not from a fresh one, so it
        // gets the same extras the settings screen put in.
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View overlay = activity.findViewById(R.id.cl_password);
        EditText password = activity.findViewById(R.id.et_password);

        // The harmless mistake: a password that is no number keeps the tools locked.
        password.setText("abc");
        activity.findViewById(R.id.tv_enter_password).performClick();
        // Robolectric keeps the toasts shown, so this reads the latest toast's text directly.
        assertEquals("Incorrect password, please try again.", ShadowToast.getTextOfLatestToast());
        // A password that is not a number must leave the overlay up.
        assertEquals(View.VISIBLE, overlay.getVisibility());

        password.setText("1234");
        activity.findViewById(R.id.tv_enter_password).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        activity.findViewById(R.id.tv_show_firebase).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the class name of the started component is compared. The extras of the intent are
        // not checked.
        assertEquals(FirebaseVerificationActivity.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.tv_test_get_ad_ticket).performClick();
        assertEquals(1, context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefAdTicketCount", 0));

        // The Easter egg tool gives an egg to the Easter page's count.
        activity.findViewById(R.id.tv_test_get_easter_egg).performClick();
        assertEquals(1, PrefsUtils.getInt(context, "pref2024EasterEggCount"));
    }

    @Test
    public void testEventSwitchShowsTheFlagOnReopen() {
        // The flag is set before the activity is built, so the switch's state after setup can be
        // checked against it. The finally restores false even when an assert fails, because a
        // static field carries into later tests in the same JVM.
        DeveloperActivity.testEventEnabled = true;
        try {
            DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
            assertTrue(((CompoundButton) activity.findViewById(R.id.switch_test_event)).isChecked());
            // The flag must still be true after setup, so building the screen did not clear it.
            assertTrue(DeveloperActivity.testEventEnabled);
        } finally {
            DeveloperActivity.testEventEnabled = false;
        }
    }
}
