package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;
import com.paint.by.numbers.coloring.book.R;

/**
 * The constellations' star video: the player watches a rewarded video for 300 stars. While the
 * video loads the progress shows; RewardAdCallback plays it once loaded (or tells the user it
 * failed), and RewardGrantListener grants the stars when it closes after the reward.
 */
public class RewardFragment extends DialogFragment {
    public interface OnRewardListener {
        void onReward();
    }

    public final AdManager rewardAdManager = AdManager.INSTANCE;
    @Nullable
    public OnRewardListener rewardListener;
    public View progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(requireContext());
        message.setText(R.string.reward_fragment_message);
        root.addView(message);
        progressBar = new ProgressBar(requireContext());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        TextView watch = new TextView(requireContext());
        watch.setText(R.string.watch_ad_to_unlock_dialog_button_watch_ad);
        watch.setBackgroundResource(R.drawable.bg_reward_loading_dialog_button);
        watch.setPadding(padding, padding / 2, padding, padding / 2);
        watch.setOnClickListener(v -> loadReward());
        root.addView(watch);
        return root;
    }

    /** Shows the progress and loads the video; RewardAdCallback takes it from there. */
    public void loadReward() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        rewardAdManager.loadAd(activity, new RewardAdCallback(this, activity));
    }
}
