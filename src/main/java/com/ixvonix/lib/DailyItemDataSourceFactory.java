/*
 * Paging factory that hands out a new DailyItemDataSource on each create call, because a data
 * source that has been invalidated cannot be reused.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;

import com.norsalix.art.model.DailyItem;

import org.jetbrains.annotations.NotNull;

public final class DailyItemDataSourceFactory extends DataSource.Factory<Integer, DailyItem> {
	@NotNull
	@Override
	public final DataSource<Integer, DailyItem> create() {
		return new DailyItemDataSource();
	}
}
