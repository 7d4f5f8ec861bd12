/*
 * Logs two events through Analytics, one with a bundle and one without, then opens the event
 * report. It checks the text typed into inputField against what reportText lists. The lowercase
 * report_claim matches Report_Claim_onClick, and text that matches nothing empties the list. The
 * delete icon also empties it.
 */
package com.norsalix.art.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.norsalix.art.activity.EventReportActivity;
import com.paint.by.numbers.coloring.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event report: the recorded events, filtered by the typed text; delete empties the report. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    @Test
    public void typedTextFiltersTheEvents() {
        Analytics.logEvent(BundleFactory.of("button", "claim"), "Report_Claim_onClick");
        Analytics.logEvent("Report_Shown_onCreate");
        EventReportActivity report = Robolectric.buildActivity(EventReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventReportActivity.class)).setup().get();

        report.inputField.setText("report_claim");
        // An event with a bundle is listed as its name on one line, then a tab and the bundle's
        // contents on the next. The filter leaves out the other event.
        assertEquals("Report_Claim_onClick\n\t{button=claim}\n", report.reportText.getText().toString());
        report.inputField.setText("no such event");
        assertEquals("", report.reportText.getText().toString());
        report.inputField.setText("");
        // With the filter cleared, the bundle-less event is back, listed as its name alone on its
        // line.
        assertTrue(report.reportText.getText().toString().contains("Report_Shown_onCreate\n"));

        report.findViewById(R.id.iv_delete).performClick();
        assertEquals("", report.reportText.getText().toString());
    }
}
