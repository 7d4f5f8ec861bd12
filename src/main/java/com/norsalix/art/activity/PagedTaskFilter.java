/*
 * Takes a loaded page of painting tasks and keeps only those with task type 0 and a non-null
 * finished preview. The survivors go to a StoreBannerView, but only when at least three qualify.
 * Wrapped in LiveDataObserverAdapter, it runs each time the observed task list emits a load
 * result.
 */
package com.norsalix.art.activity;

import androidx.paging.PagedList;

import com.ixvonix.lib.LoadResult;
import kotlin.jvm.internal.Lambda;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagedTaskFilter extends Lambda implements Function1 {

    public final StoreBannerView storeBannerView;

    @Override
    public final Object invoke(Object t) {
        // Assumes every emitted value is a LoadResult whose data is a PagedList of task briefs. A
        // null list skips both filters, and the banner is left unchanged.
        PagedList paintingTaskBriefs = (PagedList) ((LoadResult) t).data;
        ArrayList arrayList = null;
        if (null != paintingTaskBriefs) {
            // Copying the paged list into an ArrayList goes through the list's elements once
            // before they are filtered.
            ArrayList briefList = new ArrayList(paintingTaskBriefs);
            arrayList = new ArrayList<>();
            for (Object element: briefList) {
                PaintingTaskBrief it = (PaintingTaskBrief) element;
                boolean condition = it.getTaskType() == 0 && null != it.getPreviewFinish();
                if (condition) {
                    arrayList.add(element);
                }
            }
        }

        // the store banner filters the tasks once more before using them
        ArrayList bannerTasks = null;
        if (null != arrayList) {
            bannerTasks = new ArrayList<>();
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                PaintingTaskBrief it = (PaintingTaskBrief) element;
                if (it.getTaskType() == 0 && null != it.getPreviewFinish()) {
                    bannerTasks.add(element);
                }
            }
        }
        // With fewer than three qualifying tasks the banner keeps whatever tasks it was last
        // given.
        if (null != bannerTasks && bannerTasks.size() >= 3) {
            storeBannerView.setTasks(bannerTasks);
        }
        return Unit.INSTANCE;
    }

    public PagedTaskFilter(StoreBannerView storeBannerView) {
        super(1);
        this.storeBannerView = storeBannerView;
    }
}
