package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.view.LoadingView;

import kotlin.jvm.internal.Ref;

/**
 * After a Discover task's unlock ad (shown or not): the delayed spinner is called off and hidden,
 * then the task opens, if the fragment is still attached.
 */
public final class UnlockAdCallback implements UnlockAdManager.Listener {
    private final DiscoverFragment fragment;
    private final FragmentActivity activity;
    private final Ref.BooleanRef loadingPending;
    private final LoadingView loadingView;
    private final TaskUnlockCallback unlockCallback;

    public UnlockAdCallback(DiscoverFragment fragment, FragmentActivity activity, Ref.BooleanRef loadingPending,
                            LoadingView loadingView, TaskUnlockCallback unlockCallback) {
        this.fragment = fragment;
        this.activity = activity;
        this.loadingPending = loadingPending;
        this.loadingView = loadingView;
        this.unlockCallback = unlockCallback;
    }

    @Override
    public void onAdFinished(boolean shown) {
        loadingPending.element = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (fragment.isAdded() && !activity.isFinishing()) {
            unlockCallback.invoke();
        }
    }
}
