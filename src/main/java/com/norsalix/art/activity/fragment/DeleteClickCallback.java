/*
 * Logged-in action that opens the delete confirmation for the stored key; like
 * DeleteAfterLoginCallback, it calls showDeleteConfirm with the same fragment and key.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.LoginHelper;

public final class DeleteClickCallback implements LoginHelper.LoggedInAction {

    public final UgcPreviewDialogFragment fragment;
    public final String key;

    public DeleteClickCallback(UgcPreviewDialogFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onLoggedIn() {
        UgcPreviewDialogFragment.showDeleteConfirm(fragment, key);
    }
}
