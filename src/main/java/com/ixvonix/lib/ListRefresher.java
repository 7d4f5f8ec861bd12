package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

/**
 * Reloads a paged list: the data source behind its current page list is invalidated, so the list
 * is built again from the start.
 */
public final class ListRefresher {
    private ListRefresher() {
    }

    public static void refresh(LiveData<? extends PagedList<?>> list) {
        PagedList<?> current = list.getValue();
        if (current != null) {
            current.getDataSource().invalidate();
        }
    }

    /** Loads a repository listing again. */
    public static void refresh(ModuleRepository.Listing<?> listing) {
        listing.refresh(true);
    }
}
