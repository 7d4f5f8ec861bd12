package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DeleteClickCallback;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;

/**
 * The preview's delete button (branch 2): a signed-in user gets the delete confirmation; otherwise
 * the sign-in opens first (request 114, answered in the preview's onActivityResult), remembering
 * that the delete button started it.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final int what;
    public final FragmentActivity activity;
    public final UgcPreviewDialogFragment fragment;
    public final String taskId;

    public DeleteClickListener(int what, FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.what = what;
        this.activity = activity;
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        fragment.trackButtonClick("delete");
        if (LoginHelper.isLoggedIn()) {
            LoginHelper.runWhenLoggedIn(activity, new DeleteClickCallback(fragment, taskId));
        } else {
            fragment.pendingAction = "click_delete_button";
            fragment.startActivityForResult(GoogleLoginHelper.getSignInIntent(activity), 114);
        }
    }
}
