package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The host activity's interstitial ad state (activity scope) for its tab fragments: "shown" while
 * one covers the screen, "closed" once it is gone.
 */
public final class InterstitialViewModel extends ViewModel {
    public static final String SHOWN = "shown";
    public static final String CLOSED = "closed";

    public final MutableLiveData<String> adState = new MutableLiveData<>();
}
