/*
 * Checks that the report dialog calls its listener once when its report view is clicked, never
 * when cancel is clicked, and leaves the fragment manager in both cases. A helper shows a fresh
 * dialog for each case on a plain activity, with a listener that increments a shared counter. The
 * main looper is idled after each show and click so the fragment transaction and dismissal settle
 * before the asserts.
 */
package com.norsalix.art.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.art.ViewModelFactoryReset;
import com.norsalix.art.activity.fragment.ReportConfirmDialog;
import com.paint.by.numbers.coloring.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The report confirmation reports on "Report" and not on "Cancel". */
@RunWith(RobolectricTestRunner.class)
public class ReportConfirmDialogTest {
    @After
    public void dropSharedViewModelFactory() throws Exception {
        ViewModelFactoryReset.reset();
    }

    /**
     * Counts listener calls across both dialogs in the one test; as an instance field it starts at
     * 0 for each test, since JUnit makes a new instance per test.
     */
    private int reports;

    private ReportConfirmDialog show(AppCompatActivity activity) {
        ReportConfirmDialog dialog = new ReportConfirmDialog();
        dialog.reportListener = () -> reports++;
        dialog.show(activity.getSupportFragmentManager(), "report");
        // Showing commits the fragment asynchronously; idling lets its view be created so
        // requireView works in the caller.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void reportReportsAndCancelDoesNot() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReportConfirmDialog dialog = show(activity);
        dialog.requireView().findViewById(R.id.tv_report).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, reports);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("report"));

        // The harmless mistake: opening it by accident and cancelling sends nothing.
        dialog = show(activity);
        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Still 1: the count from the report click carries over, so an unchanged value means
        // cancel added nothing.
        assertEquals(1, reports);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("report"));
    }
}
