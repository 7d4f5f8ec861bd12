package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.ClickDispatchListener;
import com.norsalix.art.view.RewardNotifyView;
import com.paint.by.numbers.coloring.book.R;

/**
 * The Christmas journey's page (in XmasJourneyDialog): its reward notice fades out a moment after
 * the page shows (ActionRunnable 5, then FadeOutListener hides it); the close button closes the
 * page (ClickDispatchListener 26).
 */
public final class JourneyTaskListFragment extends BaseDialogFragment {
    public static final String TAG = "JourneyTaskListFragment";
    /** How long the reward notice stays before it fades. */
    public static final long NOTIFY_SHOW_MS = 2000L;

    public RewardNotifyView rewardNotifyView;

    /** Hides the faded reward notice and makes it opaque again for its next showing. */
    public static final class FadeOutListener extends AnimatorListenerAdapter {
        public final JourneyTaskListFragment fragment;

        public FadeOutListener(JourneyTaskListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.rewardNotifyView.setVisibility(View.GONE);
            fragment.rewardNotifyView.setAlpha(1f);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey_task_list, container, false);
        rewardNotifyView = view.findViewById(R.id.reward_notify_view);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatchListener(this, 26));
        rewardNotifyView.postDelayed(new ActionRunnable(this, 5), NOTIFY_SHOW_MS);
        return view;
    }
}
