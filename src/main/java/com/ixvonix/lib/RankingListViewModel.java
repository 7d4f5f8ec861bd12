package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The ranking screen's data: the rankings (loaded when first asked for) and the tasks of the
 * selected ranking, both from PaintingTaskRepository.
 */
public final class RankingListViewModel extends AndroidViewModel {
    public final Lazy<MutableLiveData<List<RankingItem>>> rankingListData = LazyKt.lazy(() -> {
        PaintingTaskRepository.rankingLoader.loadRankingList();
        return PaintingTaskRepository.rankingLoader.rankings;
    });

    public final Lazy<MutableLiveData<List<PaintingTaskBrief>>> rankingTaskData =
            LazyKt.lazy(() -> PaintingTaskRepository.rankingLoader.rankingTasks);

    public RankingListViewModel(Application application) {
        super(application);
    }
}
