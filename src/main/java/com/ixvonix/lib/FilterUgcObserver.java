/*
 * Receives the outcome of a filter request for UgcFilterViewModel and posts it as a LoadResult to
 * that model's result.
 */
package com.ixvonix.lib;

import androidx.paging.PagedList;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FilterUgcObserver implements ResultObserver {
	public final UgcFilterViewModel owner;

	public FilterUgcObserver(UgcFilterViewModel owner) {
		this.owner = owner;
	}

	@Override
	public final void onSubscribe(@NotNull SubscriptionHandle d) {
		Intrinsics.checkNotNullParameter(d, "d");
	}

	@Override
	public final void onSuccess(Object o) {
		// A null result fails the check below and a non-PagedList result fails the cast, so
		// neither is posted.
		PagedList list = (PagedList) o;
		Intrinsics.checkNotNullParameter(list, "list");
		owner.result.postValue(new LoadResult<>(LoadStatus.SUCCESS, list, null));
	}

	@Override
	public final void onError(@NotNull Throwable e) {
		LogUtil.logError("fa4", "filterUgc onError", e);
		// postValue lets these callbacks arrive on any thread; the error carries only the
		// exception message, which may be null.
		owner.result.postValue(new LoadResult<>(LoadStatus.ERROR, null, e.getMessage()));
	}
}
