/*
 * Receives the task loaded for the preview on the main thread and fills the dialog from it. It
 * stores the task on the fragment and sets delete and report visibility by ownership. It then
 * fills the like icon and count, creation time, owner name and avatar, and sets the action text
 * for the current download status.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.DownloadTracker;
import com.ixvonix.lib.UgcDataManager;
import com.ixvonix.lib.ActivityUtils;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class TaskLoadCallback implements SingleObserver {

    public final UgcPreviewDialogFragment fragment;
    public final String taskId;
    public final FragmentActivity activity;

    public TaskLoadCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        final PaintingTaskBrief task = (PaintingTaskBrief) o;

        // Stored first so the report flow and other handlers on the fragment can read it; it stays
        // null when the load fails.
        fragment.task = task;

        // Owners see delete and no report; others see report and no delete. Report becomes
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        fragment.deleteButton.setVisibility(task.getUgcOwn() ? View.VISIBLE : View.GONE);
        fragment.reportButton.setVisibility(task.getUgcOwn() ? View.INVISIBLE : View.VISIBLE);
        if (task.getUgcLiked()) {
            fragment.likeButton.setImageResource(R.drawable.ic_like_liked);
        } else {
            fragment.likeButton.setImageResource(R.drawable.ic_like_normal);
        }
        // Prefer the cached copy of the task for the like state
        PaintingTaskBrief item = UgcDataManager.Companion.findTask(taskId);
        if (item == null) {
            item = task;
        }
        boolean like = item.getUgcLiked();
        int likeCount = item.getLikes();
        // One is added when liked: a task with 5 likes that the user has liked shows 6.
        if (like) {
            likeCount++;
        }
        fragment.likeCountText.setText(String.valueOf(likeCount));

        fragment.createTimeText.setText(task.getCreatedTimeFormattedString());

        // Without an owner, the name and avatar views keep their layout content.
        final Owner owner = task.getOwner();
        if (owner != null) {
            final UgcPreviewDialogFragment target = fragment;
            final FragmentActivity activity = this.activity;
            target.ownerName.setText(owner.getName());
            // The avatar is loaded only when StringsKt.isBlank(avatar) is false and ActivityUtils.isActivityAlive(activity) holds.
            if (!StringsKt.isBlank(owner.getAvatar()) && ActivityUtils.isActivityAlive(activity)) {
                Glide.with(activity).load(owner.getAvatar()).override(target.ownerImage.getWidth(), target.ownerImage.getHeight()).into(target.ownerImage);
            }
        }

        AppLog.debug(UgcPreviewDialogFragment.TAG, "status = " + fragment.status);
        // None and Downloading set isDownloading to true, and Downloaded and Ready set it to
        // false; any other value leaves the flag and the text unchanged.
        switch (fragment.status) {
            case None:
                fragment.isDownloading = true;
                // Non-owners are offered a download; owners get play.
                fragment.progressText.setText(activity.getString(!task.getUgcOwn() ? R.string.ugc_preview_download : R.string.ugc_preview_play));
                break;
            case Downloading:
                fragment.isDownloading = true;
                final DownloadTracker downloadProgress = fragment.downloadProgress;
                // progress falls back to 0 when there is no tracker, no LiveData or no value yet,
                // so the text shows 0 formatted by n_percentage.
                int progress = 0;
                if (downloadProgress != null) {
                    final LiveData liveData = downloadProgress.getProgress();
                    if (liveData != null) {
                        Integer progressValue = (Integer) liveData.getValue();
                        if (progressValue != null) {
                            progress = progressValue.intValue();
                        }
                    }
                }
                fragment.progressText.setText(activity.getString(R.string.n_percentage, progress));
                break;
            case Downloaded:
                fragment.isDownloading = false;
                fragment.progressText.setText(activity.getString(R.string.ugc_preview_play));
                break;
            case Ready:
                fragment.isDownloading = false;
                fragment.progressText.setText(activity.getString(R.string.ugc_preview_play));
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        // The preview stays: its share and report work from the arguments without the task.
        AppLog.debug(UgcPreviewDialogFragment.TAG, "task load failed: " + e);
    }
}
