/*
 * Observes a LiveData count and writes it as text into My works' synced finished-pictures view. An
 * update is dropped while that view reference is null or the value is null.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/** Shows the number of finished pictures in My works' synced account panel (branch 12). */
public final class FetchStateObserver implements Observer<Integer> {
    public final MyWorksFragment fragment;
    public final int what;

    public FetchStateObserver(MyWorksFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onChanged(Integer finished) {
        if (fragment.tvSyncedFinishedPicturesValue != null && finished != null) {
            fragment.tvSyncedFinishedPicturesValue.setText(String.valueOf(finished));
        }
    }
}
