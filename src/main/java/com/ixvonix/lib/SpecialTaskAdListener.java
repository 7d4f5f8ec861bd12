package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The constellations event's unlock video for a locked special picture: when it closes, the
 * picture is recorded as unlocked by an ad and opened; when no video could be shown, the picture
 * stays locked and a toast says so. Either way the page's loading view goes.
 */
public final class SpecialTaskAdListener extends AdCallbacks.Listener {
    public final ConstellationsFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief task;

    public SpecialTaskAdListener(ConstellationsFragment fragment, FragmentActivity activity, PaintingTaskBrief task) {
        this.fragment = fragment;
        this.activity = activity;
        this.task = task;
    }

    private void hideLoading() {
        View root = fragment.getView();
        View loading = root != null ? root.findViewById(R.id.loading) : null;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClosed(String tag) {
        hideLoading();
        TaskUnlockRepository.unlockTask(task.getId(), "ad");
        fragment.openTaskActivity(task);
    }

    @Override
    public void onAdFailed(Object result) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
    }
}
