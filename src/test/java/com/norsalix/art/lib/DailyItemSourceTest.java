/*
 * Pages daily items from the local GameServer through DailyItemDataSourceFactory and checks the
 * first page, then loads again after the server is closed. load builds the PagedList with direct
 * executors, so fetching and notifying happen on the calling thread and the list is filled before
 * build returns.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.paging.PagedList;

import com.ixvonix.lib.DailyItemDataSourceFactory;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.model.DailyItem;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily cards are paged from the server, a fresh source each time. */
@RunWith(RobolectricTestRunner.class)
public class DailyItemSourceTest {
    private static PagedList<DailyItem> load() {
        // A fresh data source is created on each call, so the second load cannot reuse data
        // fetched while the server was up.
        return new PagedList.Builder<>(new DailyItemDataSourceFactory().create(),
                new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build())
                .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();
    }

    @Test
    public void dailyCardsComeFromTheServer() throws Exception {
        try (GameServer ignored = AppTestHelper.startServer()) {
            PagedList<DailyItem> items = load();
            assertEquals(2, items.size());
            assertEquals("daily_bonus_1", items.get(0).getKey());
            assertEquals(1, items.get(0).getTag());
        }
        // [the server gone] leaves the list empty.
        assertTrue(load().isEmpty());
    }
}
