package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.ListenerAdapter;
import com.ixvonix.lib.ModuleListAdapter;
import com.ixvonix.lib.ModuleListModel;
import com.ixvonix.lib.TaskUnlockRepository;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.R;

/**
 * The module tab's page: the library's modules, each opening its pictures; pulled to refresh it
 * loads the modules again (ListenerAdapter 10); it scrolls back to the top on its button
 * (ViewClickHandler 2); while a rewarded video for one of its tasks plays, showingAd is set, and
 * a rewarded task is recorded unlocked.
 */
public class TaskListPresenter extends BaseFragment {
    public boolean isRefreshing;
    public ModuleListModel moduleListViewModel;
    public boolean showingAd;
    private RecyclerView moduleList;

    public static void setShowingAd(TaskListPresenter host, boolean showing) {
        host.showingAd = showing;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new ListenerAdapter(this, 10));
        view.findViewById(R.id.iv_scroll_to_top).setOnClickListener(new ViewClickHandler(this, 2));
        moduleList = view.findViewById(R.id.rv_module_list);
        ModuleListAdapter adapter = new ModuleListAdapter(requireActivity());
        moduleList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        moduleList.setAdapter(adapter);
        moduleListViewModel = new ViewModelProvider(this).get(ModuleListModel.class);
        moduleListViewModel.modules().observe(getViewLifecycleOwner(), modules -> {
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            adapter.setModules(modules);
        });
        moduleListViewModel.load(true);
    }

    @Override
    public void scrollToTop() {
        if (moduleList != null) {
            moduleList.scrollToPosition(0);
        }
    }

    /** Records the task unlocked by the video. */
    public void unlockTask(String taskId) {
        TaskUnlockRepository.unlockTask(taskId, "ad");
    }
}
