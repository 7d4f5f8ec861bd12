/*
 * Handles the same collect-id query as AppendCollectCallback, but the page replaces the adapter's
 * content through replacePagedList instead of being submitted. On success each task's collect flag
 * becomes 1 when its id is in the result set and 0 otherwise. On error the flags stay as they are.
 * In both cases a TaskListScroller is posted to the task list and the loading views are hidden.
 * Nothing happens once the activity is destroyed.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.TaskListScroller;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ReplaceCollectCallback implements CollectRepository.Callback {
    public final ThemeDetailActivity activity;

    public final PagedList<PaintingTaskBrief> list;

    public ReplaceCollectCallback(ThemeDetailActivity themeDetailActivity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = themeDetailActivity;
        this.list = pagedList;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskAdapter taskAdapter = this.activity.paintingTaskAdapter;
        if (taskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        taskAdapter.replacePagedList(this.list);
        View recyclerView = this.activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        // Unlike the append callback, the scroll is posted on every call, with no check of
        // pendingTaskId or canScroll. It is queued on the view's message queue rather than run at
        // once.
        recyclerView.post(new TaskListScroller(this.activity, 4));
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(Object o) {
        Set set = (Set) o;
        Intrinsics.checkNotNullParameter(set, "result");
        if (!this.activity.isDestroyed()) {
            for (PaintingTaskBrief paintingTaskBrief : this.list) {
                if (set.contains(paintingTaskBrief.getId())) {
                    paintingTaskBrief.setCollect(1);
                } else {
                    paintingTaskBrief.setCollect(0);
                }
            }
            PaintingTaskAdapter taskAdapter = this.activity.paintingTaskAdapter;
            if (taskAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                throw null;
            }
            taskAdapter.replacePagedList(this.list);
            View recyclerView = this.activity.rvTaskList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            recyclerView.post(new TaskListScroller(this.activity, 4));
            this.activity.hideLoading();
        }
    }
}
