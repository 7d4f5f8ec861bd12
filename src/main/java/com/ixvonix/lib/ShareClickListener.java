/*
 * Handles the preview's share button: it reads the preview link from the fragment's arguments,
 * records a "share" click, then hands the link as plain text to the system chooser.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/** The preview's share button (branch 9): shares the picture's link through the system chooser. */
public final class ShareClickListener implements View.OnClickListener {
    public final UgcPreviewDialogFragment fragment;
    public final int what;

    public ShareClickListener(UgcPreviewDialogFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = fragment.getArguments();
        String preview = arguments == null ? null : arguments.getString("key_preview");
        // Missing arguments, a missing or empty "key_preview", or a fragment no longer attached to
        // an activity ends the click with nothing tracked or shared.
        if (preview == null || preview.isEmpty() || fragment.getActivity() == null) {
            return;
        }
        fragment.trackButtonClick("share");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, preview);
        fragment.startActivity(Intent.createChooser(send, null));
    }
}
