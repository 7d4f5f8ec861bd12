/*
 * Drives feedback from the settings screen: the contact row's started intent is fed to a built
 * FeedbackActivity. The list is measured and laid out by hand so its rows exist as children, and
 * picking the crash option enables submit. Submit is tried twice. The first time activity checking
 * is on, no handler is found and the no-email toast shows. The second time it is off, so the send
 * intent is captured and its body inspected.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.paint.by.numbers.coloring.book.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback (opened from the settings' contact row): a choice enables submit, which mails it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void choiceEnablesSubmitAndMailsIt() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.tv_contact_us).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = feedback.rvList;
        // Measuring and laying out with a 4000-pixel height makes the RecyclerView bind its rows;
        // the tall height lets every option become a child, so the count check and getChildAt
        // below work.
        list.measure(480, 4000);
        list.layout(0, 0, 480, 4000);
        assertEquals(FeedbackActivity.feedbackOptions.size(), list.getChildCount());
        assertFalse(feedback.tvSubmit.isEnabled());

        // The crash row is found by its title resource rather than a fixed index, so reordering
        // the options does not break the click.
        int crash = FeedbackActivity.feedbackOptions.indexOf(FeedbackActivity.feedbackOptions.stream()
                .filter(o -> o.titleRes == R.string.feedback_crash_anr).findFirst().get());
        list.getChildAt(crash).performClick();
        assertTrue(feedback.tvSubmit.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no email app
        feedback.tvSubmit.performClick();
        // Advancing three seconds of main-looper time lets any delayed work after the click run
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(feedback.getString(R.string.toast_message_no_email_app), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        feedback.tvSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(feedback.getString(R.string.feedback_crash_anr)));
        // The body must hold the chosen option's text and a line with the app version, 1.0 in the
        // test build.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nApp 1.0\n"));
    }
}
