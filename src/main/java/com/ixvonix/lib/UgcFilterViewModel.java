package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

/**
 * Holds the result of filtering the user pictures: the paged list, or the error message.
 */
public final class UgcFilterViewModel extends ViewModel {
    public final MutableLiveData<LoadResult<PagedList>> result = new MutableLiveData<>();
}
