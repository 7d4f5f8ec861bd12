package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

/**
 * A running download whose progress (0 to 100) a screen can show, such as a user picture's
 * resource being fetched.
 */
public interface DownloadTracker {
    LiveData<Integer> getProgress();
}
