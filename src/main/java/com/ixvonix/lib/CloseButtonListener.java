/*
 * Records a close-button tap in analytics, then finishes the feedback activity.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

/** The feedback screen's close button (type 14) closes the screen. */
public final class CloseButtonListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int type;

    public CloseButtonListener(FeedbackActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Logged before finish() so the event is sent while the activity is still running.
        Analytics.logEvent("Feedback_Close_onClick");
        // finish() only asks the system to close this activity and returns at once.
        activity.finish();
    }
}
