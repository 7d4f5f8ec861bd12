package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Requests to show a page of the My works tab (0 in progress, 1 done, 2 collection, 3 upload),
 * posted by other screens (requestSubPage) and followed by the tab while its views live.
 */
public final class HomeTabViewModel extends AndroidViewModel {
    private static final MutableLiveData<Integer> subPageRequests = new MutableLiveData<>();

    public final Lazy<LiveData<Integer>> tabEvent = LazyKt.lazy(() -> subPageRequests);

    public HomeTabViewModel(Application application) {
        super(application);
    }

    public static void requestSubPage(int page) {
        subPageRequests.postValue(page);
    }
}
