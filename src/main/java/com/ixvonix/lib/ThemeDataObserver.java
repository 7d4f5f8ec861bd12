package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.functions.Function1;

/**
 * The theme screen's data arrived: type 6 the library's pictures (a screen without a theme id),
 * shown like a theme's; type 7 the theme itself, handed to the function the target is.
 */
public final class ThemeDataObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public ThemeDataObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 6:
                ThemeTasksObserver.showThemeTasks((ThemeDetailActivity) target, (PagedList<PaintingTaskBrief>) value);
                break;
            case 7:
                ((Function1<Object, ?>) target).invoke(value);
                break;
        }
    }
}
