package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.TaskUnlockRepository;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A task list page that unlocks its locked tasks (PaintingTaskUnlockActions): by an ad ticket or
 * diamonds, or by the "unlock" rewarded video; an unlocked task is recorded and opened. Its action
 * view is clicked through ClickHandler 8; pendingTask is the task waiting for the promotion screen.
 */
public class TaskListHostFragment extends Fragment {
    public View actionView;
    public PaintingTaskBrief pendingTask;
    public AdTicketViewModel adTicketViewModel;
    public DiamondViewModel diamondViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        adTicketViewModel = provider.get(AdTicketViewModel.class);
        diamondViewModel = provider.get(DiamondViewModel.class);
    }

    /** Plays the "unlock" video for the page; false when there is no activity or no video. */
    public static boolean showUnlockAd(TaskListHostFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        return activity != null && AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adPlacement, PaintingTaskListFragment.adCallback);
    }

    /** The task as the unlock event names it. */
    public static String describeTask(TaskListHostFragment fragment, PaintingTaskBrief brief) {
        return brief.getId();
    }

    /** Opens the task in the painting screen. */
    public static void openTask(TaskListHostFragment fragment, PaintingTaskBrief brief) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String gifPreview = brief.getGifPreview();
        String designerName = brief.getDesignerName();
        PaintingApplication.ShareDialogLauncher.launch(gifPreview == null ? "" : gifPreview, brief.getPreview(false, false),
                designerName == null ? "" : designerName, brief.getTaskType() == 1);
        ClickDispatchListener.startActivityWithAdClickCheck(activity,
                PaintingTaskActivity.IntentFactory.createIntent(activity, brief.getId(), "library", null, null, null, null, null, null, 1016));
    }

    /** Records the task unlocked: paid (ticket or diamonds) or by a video. */
    public void unlockTask(String taskId, boolean paid) {
        TaskUnlockRepository.unlockTask(taskId, paid ? "ticket" : "ad");
    }

    /** The video was watched: the task is unlocked and opened. */
    public void requestUnlock(FragmentActivity activity, PaintingTaskBrief brief) {
        unlockTask(brief.getId(), false);
        openTask(this, brief);
    }

    /** Plays the "unlock" video; its reward unlocks and opens the task. */
    public void requestRewardedUnlock(FragmentActivity activity, PaintingTaskBrief brief) {
        AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adPlacement, new AdManager.Listener() {
            @Override
            public void onRewarded(int amount, @Nullable String type) {
                requestUnlock(activity, brief);
            }
        });
    }
}
