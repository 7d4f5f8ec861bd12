/*
 * Takes the answer of a CollectRepository query for one page of painting tasks in
 * ThemeDetailActivity and passes that page to the activity's adapter with submitPagedList. On
 * success the result is a set of task ids, and each task's collect flag is set from it before the
 * list is submitted. On error the list is submitted with the flags it already has. Both paths may
 * then schedule a scroll to the task the activity opened last, and then hide the loading views.
 * Nothing runs once the activity is destroyed.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.PendingTaskScroller;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the activity and the list by reference. The list's items are changed in place, so the same
 * PagedList the adapter receives carries the new flags.
 */
public final class AppendCollectCallback implements CollectRepository.Callback {
    public final ThemeDetailActivity activity;

    public final PagedList<PaintingTaskBrief> list;

    public AppendCollectCallback(ThemeDetailActivity themeDetailActivity, PagedList<PaintingTaskBrief> pagedList) {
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
        taskAdapter.submitPagedList(this.list);
        PaintingTaskAdapter taskAdapter2 = this.activity.paintingTaskAdapter;
        if (taskAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (taskAdapter2.canScroll()) {
            PaintingTaskBrief paintingTaskBrief = CollectionsKt.firstOrNull(this.list);
            // The scroll is scheduled only when the adapter can scroll and the page's first task
            // has the id held in pendingTaskId. The id is cleared first, so a later callback for
            // the same page does not scroll again. The scroller runs 20 ms later on the main
            // looper.
            if (Intrinsics.areEqual(paintingTaskBrief != null ? paintingTaskBrief.getId() : null, this.activity.pendingTaskId)) {
                this.activity.pendingTaskId = null;
                new Handler(Looper.getMainLooper()).postDelayed(new PendingTaskScroller(this.activity, 2), 20L);
            }
        }
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(Object o) {
        // The result must be a Set. Any other type fails the cast and null fails the not-null
        // check, and both happen before the destroyed check.
        Set set = (Set) o;
        Intrinsics.checkNotNullParameter(set, "result");
        if (!this.activity.isDestroyed()) {
            // Every item is rewritten, so a task that was collected before but is missing from the
            // set goes back to 0.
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
            taskAdapter.submitPagedList(this.list);
            PaintingTaskAdapter taskAdapter2 = this.activity.paintingTaskAdapter;
            if (taskAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                throw null;
            }
            if (taskAdapter2.canScroll()) {
                PaintingTaskBrief paintingTaskBrief2 = CollectionsKt.firstOrNull(this.list);
                if (Intrinsics.areEqual(paintingTaskBrief2 != null ? paintingTaskBrief2.getId() : null, this.activity.pendingTaskId)) {
                    this.activity.pendingTaskId = null;
                    new Handler(Looper.getMainLooper()).postDelayed(new PendingTaskScroller(this.activity, 2), 20L);
                }
            }
            this.activity.hideLoading();
        }
    }
}
