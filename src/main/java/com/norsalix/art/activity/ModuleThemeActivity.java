/*
 * Sets up a two-column grid of modules fed by a ModuleListModel's LiveData, with a
 * swipe-to-refresh layout around it, then asks the model to load. Each list the model posts clears
 * both the refreshing flag and the spinner and replaces the adapter's modules.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.ListenerAdapter;
import com.ixvonix.lib.ModuleListAdapter;
import com.ixvonix.lib.ModuleListModel;
import com.paint.by.numbers.coloring.book.R;

/**
 * A module page: it loads the module list on start and shows it; pulling it to refresh loads it
 * again (ListenerAdapter 9), isRefreshing telling that a refresh runs.
 */
public final class ModuleThemeActivity extends BaseActivity {
    public boolean isRefreshing;
    public ModuleListModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_theme);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new ListenerAdapter(this, 9));
        RecyclerView list = findViewById(R.id.rv_module_list);
        ModuleListAdapter adapter = new ModuleListAdapter(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // The ViewModelProvider scope ties the model to this activity, so it outlives a
        // configuration change such as a rotation.
        model = new ViewModelProvider(this).get(ModuleListModel.class);
        // LiveData calls this observer only while the activity is at least started and removes it
        // when the activity is destroyed.
        model.modules().observe(this, modules -> {
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            adapter.setModules(modules);
        });
        model.load(true);
    }
}
