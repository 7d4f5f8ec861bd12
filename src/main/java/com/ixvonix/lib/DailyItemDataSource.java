/*
 * Pages the daily cards for the paging library by asking the game server for a slice at an offset
 * and size. Both loads go through fetch, which turns a missing body, missing data or an IO error
 * into an empty page.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The pages of the daily cards on the game server. A failed request ends the list where it
 * failed.
 */
public final class DailyItemDataSource extends PositionalDataSource<DailyItem> {
    private static List<DailyItem> fetch(int offset, int limit) {
        try {
            ResultData<List<DailyItem>> body = RequestManager.getService().getDailyItems(offset, limit).execute().body();
            List<DailyItem> items = body != null ? body.getData() : null;
            return items != null ? items : Collections.emptyList();
        } catch (IOException e) {
            LogUtil.logError("DailyItemDataSource", "load daily items failed", e);
            return Collections.emptyList();
        }
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<DailyItem> callback) {
        // The first page starts at position 0 and no total count is given, so the list grows as
        // pages arrive; an empty first page leaves it empty.
        callback.onResult(fetch(0, params.requestedLoadSize), 0);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<DailyItem> callback) {
        // The range maps straight onto the request; for example, startPosition 20 with loadSize 10
        // asks for items 20 to 29.
        callback.onResult(fetch(params.startPosition, params.loadSize));
    }
}
