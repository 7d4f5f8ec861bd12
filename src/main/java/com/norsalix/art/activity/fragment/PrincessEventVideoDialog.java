/*
 * Wraps one RewardAdHelper in a dialog's lifecycle. The ad is requested in onCreate, the helper's
 * isResumed flag follows onResume and onPause, and the helper is destroyed in onDestroy.
 * onCreateView keeps the loading view in a field and binds the "go" view to a ClickHandler built
 * from this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.RewardAdHelper;
import com.paint.by.numbers.coloring.book.R;

/**
 * The princess event's offer of hearts for a video: "go" plays the rewarded video (ClickHandler
 * 10), whose reward adds hearts; the loading view shows until the video ends.
 */
public final class PrincessEventVideoDialog extends BaseDialogFragment {
    /**
     * Created when the fragment instance is constructed, so every dialog instance has its own
     * helper.
     */
    public final RewardAdHelper rewardedAd = AdHelperFactory.create();
    /**
     * Null until onCreateView runs.
     */
    public View loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
        FragmentActivity activity = getActivity();
        // Without an activity no ad is requested at all.
        if (activity != null) {
            rewardedAd.requestAd(activity, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_princess_event_video, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        view.findViewById(R.id.tv_go).setOnClickListener(new ClickHandler(this, 10));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume so the flag is true only while the fragment is resumed; onPause
        // clears it again.
        rewardedAd.isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardedAd.isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper when the fragment is destroyed.
        rewardedAd.destroy();
    }
}
