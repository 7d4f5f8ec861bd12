package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdHelperFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.RewardAdHelper;
import com.paint.by.numbers.coloring.book.R;

/**
 * Offers to double the diamonds just won: "double" plays a rewarded video (ClickDispatchListener
 * 25), after which the same amount is added again (DoubleRewardCallback). Each button is reported
 * as an action of this dialog.
 */
public final class DoubleRewardDialog extends BaseDialogFragment {
    public static final String KEY_REWARD = "key_reward";

    public final RewardAdHelper rewardAdLoader = AdHelperFactory.create();
    public View loadingView;

    /** A dialog for a win of reward diamonds. */
    public static DoubleRewardDialog newInstance(int reward) {
        DoubleRewardDialog dialog = new DoubleRewardDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_REWARD, reward);
        dialog.setArguments(args);
        return dialog;
    }

    /** The diamonds won, which the video doubles. */
    public int getReward() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(KEY_REWARD);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            rewardAdLoader.attach(activity, "double_reward");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_double_reward, container, false);
        ((TextView) view.findViewById(R.id.tv_reward)).setText(String.valueOf(getReward()));
        loadingView = view.findViewById(R.id.loading_view);
        view.findViewById(R.id.tv_double).setOnClickListener(new ClickDispatchListener(this, 25));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardAdLoader.isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardAdLoader.isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardAdLoader.release();
    }

    /** Reports a button of this dialog ("double", "double_success"...). */
    public void reportAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("button", action);
        Analytics.tracker.logEvent(bundle, "DoubleRewardDialog_onClick");
    }
}
